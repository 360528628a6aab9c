// A player that forwards to a wrapped player; duplicate makes a shallow copy that wraps the same one.
package unnamed;

public abstract class ForwardingPlayer implements Player, Cloneable {
    public final Player player;

    public ForwardingPlayer(Player player) {
        this.player = player;
    }

    public abstract Player getWrappedPlayer();

    public Object duplicate() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
