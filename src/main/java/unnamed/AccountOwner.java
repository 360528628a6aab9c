// One owner of push/preferences state (an engine's PushPlugin and SharedPreferencesPlugin share one);
// attached from creation until MobilePushManager.detachOwner.
package unnamed;

public final class AccountOwner {
    public boolean attached = true;
    public int pendingStorage;
    public int pendingIncoming;
    public MetadataSource metadataSource;
}
