// Callback that hands values to the main thread: tag 4 sends a voice event to VoicePlugin's event
// sink (if Dart listens); any other tag runs the given Runnable there.
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadCallback implements InvokeClosure {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Object owner;
    public final byte tag;

    public MainThreadCallback(Object owner, byte tag) {
        this.owner = owner;
        this.tag = tag;
    }

    public void invoke(Object value) {
        if (tag == 4) {
            VoicePlugin plugin = (VoicePlugin) owner;
            mainHandler.post(() -> {
                EventStreamSink sink = plugin.eventSink;
                if (sink != null) sink.success(value);
            });
        } else {
            mainHandler.post((Runnable) value);
        }
    }
}
