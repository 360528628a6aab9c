// Track selection override for a track group, whose type says which kind of track it holds.
package unnamed;

public final class TrackOverride {
    public final Group group;

    public TrackOverride(Group group) {
        this.group = group;
    }

    public static final class Group {
        public final int type;

        public Group(int type) {
            this.type = type;
        }
    }
}
