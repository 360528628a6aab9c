// Collects a flow's values into a sink within a coroutine context.
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface FlowCollector {
    Object collect(Sink sink, CoroutineContext context);
}
