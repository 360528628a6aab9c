// A playlist's media source and its current timeline.
package unnamed;

public final class MediaSourceHolder {
    public Timeline timeline = Timeline.EMPTY;
}
