// Requests and abandons audio focus with the platform request of a FocusRequest.
package unnamed;

import android.media.AudioManager;

public final class AudioFocusHelper {
    public static int requestAudioFocus(AudioManager manager, FocusRequest request) {
        return manager.requestAudioFocus(request.toPlatform());
    }

    public static void abandonRequest(AudioManager manager, FocusRequest request) {
        manager.abandonAudioFocusRequest(request.toPlatform());
    }
}
