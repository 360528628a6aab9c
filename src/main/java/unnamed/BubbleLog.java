// Logs bubble problems.
package unnamed;

import android.util.Log;

/**
 * Writes bubble warnings and errors to the Android log under the BubbleNotifier tag.
 */
public final class BubbleLog {
    public static void logMissing() {
        // Warning level, with a fixed message.
        Log.w("BubbleNotifier", "A shortcut listener is registered but not available.");
    }

    public static void logError(String message) {
        Log.e("BubbleNotifier", message);
    }
}
