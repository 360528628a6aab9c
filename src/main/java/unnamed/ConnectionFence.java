// Single-use consent token for one connection, with the owner it was issued to.
package unnamed;

public final class ConnectionFence {
    public final AccountOwner owner;
    public final String fence;

    public ConnectionFence(AccountOwner owner, String fence) {
        this.owner = owner;
        this.fence = fence;
    }
}
