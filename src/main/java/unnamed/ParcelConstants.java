// Device debug string, time unit conversions (keeping the unset/min sentinels) and the audio
// channel mask for a channel count.
package unnamed;

import android.media.AudioFormat;
import android.os.Build;

/**
 * Static helpers: a device description string, conversions between milliseconds and microseconds
 * that pass the two sentinel times through unchanged, and a lookup from channel count to output
 * channel mask.
 */
public final class ParcelConstants {
    /**
     * Joins device, model, manufacturer and SDK level with commas, read once when the class loads.
     */
    public static final String DEVICE_INFO =
        Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + Build.VERSION.SDK_INT;

    private ParcelConstants() {
    }

    /**
     * Both sentinels come back unscaled. Any other value is multiplied, so 1500 ms becomes 1500000
     * us.
     */
    public static long msToUs(long timeMs) {
        return (timeMs == -9223372036854775807L || timeMs == Long.MIN_VALUE) ? timeMs : timeMs * 1000;
    }

    public static long usToMs(long timeUs) {
        // Integer division truncates toward zero: 1999 us gives 1 ms and -1999 us gives -1 ms.
        return (timeUs == -9223372036854775807L || timeUs == Long.MIN_VALUE) ? timeUs : timeUs / 1000;
    }

    /** Returns the output channel mask for the count, or 0 when there is none. */
    public static int getChannelMask(int channelCount) {
        // Counts without a case, such as 0, 9 or 11, give 0. Counts 10, 12 and 24 give a mask only
        // from API 32.
        switch (channelCount) {
            case 1:
                return AudioFormat.CHANNEL_OUT_MONO;
            case 2:
                return AudioFormat.CHANNEL_OUT_STEREO;
            case 3:
                return AudioFormat.CHANNEL_OUT_STEREO | AudioFormat.CHANNEL_OUT_FRONT_CENTER;
            case 4:
                return AudioFormat.CHANNEL_OUT_QUAD;
            case 5:
                return AudioFormat.CHANNEL_OUT_QUAD | AudioFormat.CHANNEL_OUT_FRONT_CENTER;
            case 6:
                return AudioFormat.CHANNEL_OUT_5POINT1;
            case 7:
                return AudioFormat.CHANNEL_OUT_5POINT1 | AudioFormat.CHANNEL_OUT_BACK_CENTER;
            case 8:
                return AudioFormat.CHANNEL_OUT_7POINT1_SURROUND;
            case 10:
                return Build.VERSION.SDK_INT >= 32 ? AudioFormat.CHANNEL_OUT_5POINT1POINT4 : 0;
            case 12:
                return Build.VERSION.SDK_INT >= 32 ? AudioFormat.CHANNEL_OUT_7POINT1POINT4 : 0;
            case 24:
                return Build.VERSION.SDK_INT >= 32 ? AudioFormat.CHANNEL_OUT_22POINT2 : 0;
            default:
                return 0;
        }
    }
}
