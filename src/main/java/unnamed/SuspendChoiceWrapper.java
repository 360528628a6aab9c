/*
 * Wraps an upstream flow and, when collected, forwards collection to it through a CollectorAdapter
 * tagged 1 when mode is 0 and 2 for any other mode. The delegate's suspension marker is passed
 * back unchanged, and any other completion result is replaced by Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SuspendChoiceWrapper implements Flow {

    public final UpstreamFlow delegate;
    public final byte mode;

    public SuspendChoiceWrapper(final UpstreamFlow delegate, final byte flag) {
        this.mode = flag;
        this.delegate = delegate;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        final byte mode = this.mode;
        final Object unit = Unit.INSTANCE;
        final Object block = CoroutineSingletons.COROUTINE_SUSPENDED;
        final BaseFlow delegate = this.delegate;
        switch (mode) {
            case 0: {
                Object value = delegate.collect(new CollectorAdapter(collector, (byte) 1), continuation);
                return value == block ? value : unit;
            }
            default: {
                Object value = delegate.collect(new CollectorAdapter(collector, (byte) 2), continuation);
                return value == block ? value : unit;
            }
        }
    }
}
