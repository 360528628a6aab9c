// A queued wake job: its detection loop, the executor it runs on and the main-thread guard that
// receives its result.
package unnamed;

import java.util.concurrent.ExecutorService;

public final class FileHolder {
    public final Object detector;
    public final ExecutorService executor;
    public final HandlerHolder callbackHolder;

    public FileHolder(Object detector, ExecutorService executor, HandlerHolder callbackHolder) {
        this.detector = detector;
        this.executor = executor;
        this.callbackHolder = callbackHolder;
    }
}
