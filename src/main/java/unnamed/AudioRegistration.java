// A device callback registered with an AudioManager; close() unregisters it.
package unnamed;

import android.media.AudioManager;

public final class AudioRegistration implements AutoCloseable {
    public final AudioManager manager;
    public final AudioDeviceListener listener;

    public AudioRegistration(AudioManager manager, AudioDeviceListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void close() {
        manager.unregisterAudioDeviceCallback(listener);
    }
}
