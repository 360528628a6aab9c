// Error raised during playback, kept as the player's / target's latest playback error.
package unnamed;

public class PlaybackException extends Exception {
    public PlaybackException(String message, Throwable cause) {
        super(message, cause);
    }
}
