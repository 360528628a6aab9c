// The work a suspending collector runs for each collection.
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface CollectorDelegate {
    void collect(Sink sink, CoroutineContext context);
}
