// Passes player events and analytics on to the player host.
package unnamed;

public final class PlayerListenerBridge {
    public final PlayerHost host;

    public PlayerListenerBridge(PlayerHost host) {
        this.host = host;
    }
}
