/*
 * Adapts a CollectorDelegate to flow collection. collect passes the sink and context to the
 * delegate and then reports suspension. create wraps this collector with the given context, count
 * and handoff through IdentityHelper.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SuspendingCollector implements FlowCollector, CollectorFactory, ViewFactory {
    public final CollectorDelegate delegate;

    public SuspendingCollector(CollectorDelegate collectorDelegate) {
        this.delegate = collectorDelegate;
    }

    @Override
    public final CollectorFactory create(TaskContext taskContext, int i, Handoff handoff) {
        return IdentityHelper.wrap(this, taskContext, i, handoff);
    }

    @Override
    public final Object collect(Sink sink, CoroutineContext coroutineContext) {
        this.delegate.collect(sink, coroutineContext);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
