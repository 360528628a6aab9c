// The player service that the player commands act on: its session, its track selector and the
// operations the host's player implements.
package unnamed;

public abstract class ServiceOwner {
    public Object session;
    public ParameterizedTrackSelector trackSelector;

    public abstract Object queryState();

    public abstract Object readValues();

    public abstract void setWindow(long start, long end);

    public abstract void setWindowOffset(long start, long end);

    public abstract void setMuted(boolean muted);

    public abstract void setVolume(double volume);

    public abstract void setPlaybackRate(double speed);
}
