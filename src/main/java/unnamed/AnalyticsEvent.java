// An analytics event of one kind.
package unnamed;

public final class AnalyticsEvent {
    public final byte kind;

    public AnalyticsEvent(byte kind) {
        this.kind = kind;
    }
}
