// Selects tracks for a player.
package unnamed;

public abstract class TrackSelector {
}
