/*
 * Forwarding player that exposes its wrapped player and implements clone() through duplicate().
 */
package unnamed;

public final class CloneableNode extends ForwardingPlayer implements Copyable {
    @Override
    public final Player getWrappedPlayer() {
        return player;
    }

    @Override
    public final Object clone() {
        return duplicate();
    }

    public CloneableNode(Player player) {
        super(player);
    }
}
