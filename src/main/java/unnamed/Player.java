// A media player.
package unnamed;

public interface Player {
}
