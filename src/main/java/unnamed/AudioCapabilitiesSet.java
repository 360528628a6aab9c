// The encodings and the largest channel count an output device supports.
package unnamed;

import android.content.Context;
import android.media.AudioDeviceInfo;

/**
 * Describes what an output device can play. compute reads the device's encodings and channel
 * counts into one value.
 */
public final class AudioCapabilitiesSet {
    public final int[] encodings;
    public final int maxChannelCount;

    public AudioCapabilitiesSet(int[] encodings, int maxChannelCount) {
        this.encodings = encodings;
        this.maxChannelCount = maxChannelCount;
    }

    public static AudioCapabilitiesSet compute(Context context, Object attributes, AudioDeviceInfo device) {
        // Starts at 2, so the result never drops below stereo: a device reporting only [1] gives
        // 2, and one reporting [2, 6] gives 6.
        int maxChannelCount = 2;
        for (int count : device.getChannelCounts()) {
            maxChannelCount = Math.max(maxChannelCount, count);
        }
        // The encodings array is passed on as the device returns it.
        return new AudioCapabilitiesSet(device.getEncodings(), maxChannelCount);
    }
}
