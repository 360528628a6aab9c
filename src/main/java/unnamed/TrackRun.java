// One entry of a group: group index, group, entry index, shared parameters and its support flag.
package unnamed;

public final class TrackRun {
    public final int groupIndex;
    public final TextStyle group;
    public final int index;
    public final TrackParameters parameters;
    public final int support;

    public TrackRun(int groupIndex, TextStyle group, int index, TrackParameters parameters, int support) {
        this.groupIndex = groupIndex;
        this.group = group;
        this.index = index;
        this.parameters = parameters;
        this.support = support;
    }
}
