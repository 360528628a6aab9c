// A source a MediaPlayer is set up from.
package unnamed;

import android.media.MediaPlayer;

public interface PlayerSurface {
    void applyTo(MediaPlayer player);

    void attachListener(PlayerListener listener);
}
