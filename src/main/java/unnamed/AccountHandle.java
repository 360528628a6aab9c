// One storage registration from MobilePushManager.acquireOwner; invoke() ends it and lets the owner be released.
package unnamed;

/**
 * Undoes one registration's counts on its AccountOwner while holding the
 * MobilePushManager.instance monitor, so the counter changes and the release check run as one
 * step.
 */
public final class AccountHandle {
    public final byte kind;
    public final OwnerToken token;
    public final AccountOwner owner;
    public final boolean incoming;

    public AccountHandle(byte kind, OwnerToken token, AccountOwner owner, boolean incoming) {
        this.kind = kind;
        this.token = token;
        this.owner = owner;
        this.incoming = incoming;
    }

    public void invoke() {
        synchronized (MobilePushManager.instance) {
            owner.pendingStorage -= 1;
            // Only a registration made as incoming also counted in pendingIncoming, so only it
            // takes that count back.
            if (incoming) {
                owner.pendingIncoming -= 1;
            }
            // Runs after both decrements, so releaseOwner sees the counts without this
            // registration.
            MobilePushManager.releaseOwner(owner);
        }
    }
}
