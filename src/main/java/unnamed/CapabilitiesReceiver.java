// Keeps the audio capabilities of the routed output device up to date.
package unnamed;

import android.content.Context;
import android.media.AudioDeviceInfo;

public abstract class CapabilitiesReceiver {
    public final Context context;
    public final Object attributes;
    public AudioDeviceInfo routedDevice;

    public CapabilitiesReceiver(Context context, Object attributes) {
        this.context = context;
        this.attributes = attributes;
    }

    public abstract void update(AudioCapabilitiesSet capabilities);
}
