/*
 * Runnable that, when run, passes a stored kind and payload to the target holder's callback as
 * MessageCallback.onMessage.
 */
package unnamed;

import java.io.Serializable;

public final class CallbackTask implements Runnable {
    public final CallbackHolder target;
    public final byte kind;
    public final Serializable payload;

    public CallbackTask(CallbackHolder target, int kind, Serializable payload) {
        this.target = target;
        // Narrowing to byte makes kinds outside -128 to 127 wrap; for example, 200 becomes -56.
        this.kind = (byte)kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        ((MessageCallback)this.target.callback).onMessage(this.kind, this.payload);
    }
}
