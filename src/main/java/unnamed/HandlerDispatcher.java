// Executor that posts each task to a Handler.
package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;

/**
 * Executor that queues every command on the held Handler's looper thread instead of running it in
 * the caller.
 */
public final class HandlerDispatcher implements Executor {
    public final Handler handler;
    public final byte kind;

    public HandlerDispatcher(Handler handler, byte kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        // Commands run later, in the order they were posted, and never on the calling stack.
        handler.post(command);
    }
}
