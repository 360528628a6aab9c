// Listener type a PlayerSurface can be given.
package unnamed;

public interface PlayerListener {
}
