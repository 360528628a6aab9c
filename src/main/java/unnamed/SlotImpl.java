// A slot that is free while its index is -1 and holds the continuation of a suspended collector.
package unnamed;

import kotlin.coroutines.Continuation;

public final class SlotImpl extends Slot {
    public long index = -1L;
    public Continuation continuation;

    @Override
    public boolean allocate(SlotPool pool) {
        if (index >= 0) {
            return false;
        }
        index = 0;
        return true;
    }

    @Override
    public Continuation[] takeWaiters(SlotPool pool) {
        index = -1L;
        Continuation waiting = continuation;
        continuation = null;
        return new Continuation[]{waiting};
    }
}
