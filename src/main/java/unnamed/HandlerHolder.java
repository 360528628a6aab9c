// Holds one object for a caller: a target (keystore, context, ...) or a delegate chosen by a kind.
// Kind 7 is the voice thread guard: its target is the main thread's Handler.
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class HandlerHolder {
    public final Object target;
    public final Object delegate;
    public final byte kind;

    public HandlerHolder(Object target) {
        this.target = target;
        this.delegate = target;
        this.kind = 0;
    }

    public HandlerHolder(byte kind) {
        this.target = kind == 7 ? new Handler(Looper.getMainLooper()) : null;
        this.delegate = null;
        this.kind = kind;
    }

    /** Voice state is only touched on the main thread. */
    public void checkThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Voice calls must run on the main thread.");
        }
    }

    /** Runs the task on the main thread after the delay; the task is the handle to cancel it. */
    public Runnable schedule(long delayMs, Runnable task) {
        ((Handler) target).postDelayed(task, delayMs);
        return task;
    }
}
