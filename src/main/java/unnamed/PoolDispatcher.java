// The default dispatcher: runs tasks on a shared thread pool; it is the context's interceptor.
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class PoolDispatcher implements ExecutionContext {
    public final ExecutorService pool = Executors.newCachedThreadPool();

    @Override
    public Object get(Object key) {
        return key == ContextKeys.INTERCEPTOR ? this : null;
    }
}
