// Shared executor for blocking work off the main thread.
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class BackgroundExecutors {
    public static final Executor io = Executors.newCachedThreadPool();
}
