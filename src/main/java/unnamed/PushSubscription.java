// A new endpoint from the distributor (UnifiedPush PushEndpoint): URL and its keys (null without keys).
package unnamed;

public final class PushSubscription {
    public final String endpoint;
    public final PushKeys keys;

    public PushSubscription(String endpoint, PushKeys keys) {
        this.endpoint = endpoint;
        this.keys = keys;
    }
}
