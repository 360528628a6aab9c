// Result of a track selection; EMPTY selects nothing.
package unnamed;

public final class TrackSelectorResult {
    public static final TrackSelectorResult EMPTY = new TrackSelectorResult();
}
