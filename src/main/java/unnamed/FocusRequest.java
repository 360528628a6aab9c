// An audio focus request: gain, listener and its handler, attributes and priority; the platform
// request is built once so that abandoning it matches the request made.
package unnamed;

import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Handler;

public final class FocusRequest {
    public final boolean gain;
    public final AudioManager.OnAudioFocusChangeListener listener;
    public final Handler handler;
    public final FocusParams params;
    public final boolean priority;
    public AudioFocusRequest platform;

    public FocusRequest(int gain, AudioManager.OnAudioFocusChangeListener listener, Handler handler, FocusParams params, boolean priority) {
        this.gain = gain != 0;
        this.listener = listener;
        this.handler = handler;
        this.params = params;
        this.priority = priority;
    }

    public synchronized AudioFocusRequest toPlatform() {
        if (platform == null) {
            platform = new AudioFocusRequest.Builder(gain ? AudioManager.AUDIOFOCUS_GAIN : AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                    .setOnAudioFocusChangeListener(listener, handler).setWillPauseWhenDucked(priority).build();
        }
        return platform;
    }
}
