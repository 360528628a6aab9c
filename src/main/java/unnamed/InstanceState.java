// A pigeon registrar: the instance manager, the messenger and the codec its APIs send with, and
// the main thread their callbacks to Dart run on.
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class InstanceState {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Object instanceManager;
    public final Object messenger;
    public final MessageCodec codec;

    public InstanceState(Object instanceManager, Object messenger, MessageCodec codec) {
        this.instanceManager = instanceManager;
        this.messenger = messenger;
        this.codec = codec;
    }

    public MessageCodec codec() {
        return codec;
    }

    public void runOnMainThread(Runnable task) {
        mainHandler.post(task);
    }
}
