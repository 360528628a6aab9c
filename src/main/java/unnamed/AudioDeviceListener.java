// Audio device callback that passes added and removed devices to a function.
package unnamed;

import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;

import kotlin.jvm.functions.Function1;

/**
 * Forwards platform audio device callbacks to one Kotlin function. Both the added and the removed
 * events hand it only the device array, with no sign of which event fired.
 */
public final class AudioDeviceListener extends AudioDeviceCallback {
    public final Function1 function;
    public final byte kind;

    public AudioDeviceListener(Function1 function, byte kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
        // Receives the devices that were just connected.
        function.invoke(addedDevices);
    }

    @Override
    public void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
        // The same function gets the removed devices.
        function.invoke(removedDevices);
    }
}
