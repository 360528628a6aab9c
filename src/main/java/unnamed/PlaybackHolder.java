// Holds the player whose current metadata a listener is sent.
package unnamed;

public final class PlaybackHolder {
    public final Player player;

    public PlaybackHolder(Player player) {
        this.player = player;
    }

    // The player state read through PlaybackHolder.
    public static final class Player {
        public MediaMetadata mediaMetadata;
    }
}
