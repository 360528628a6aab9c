// Picks the item at a position of a group.
package unnamed;

public final class GroupSelector {
    public final int group;
    public final int position;

    public GroupSelector(int group, int position) {
        this.group = group;
        this.position = position;
    }
}
