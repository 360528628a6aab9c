// Hands collection on to the downstream collector; the tag says which wrapper mode made it.
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class CollectorAdapter implements FlowCollector {
    public final FlowCollector downstream;
    public final byte tag;

    public CollectorAdapter(FlowCollector downstream, byte tag) {
        this.downstream = downstream;
        this.tag = tag;
    }

    @Override
    public Object collect(Sink sink, CoroutineContext context) {
        return downstream.collect(sink, context);
    }
}
