// Sends messages and tasks to a handler's thread.
package unnamed;

import android.os.Handler;

public final class Dispatcher {
    public final Handler handler;

    public Dispatcher(Handler handler) {
        this.handler = handler;
    }

    public void dispatch(int what) {
        handler.sendEmptyMessage(what);
    }

    public void post(Runnable task) {
        handler.post(task);
    }
}
