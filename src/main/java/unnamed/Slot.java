// A collector's slot in a shared flow's pool: taken by allocate, given back by takeWaiters, which
// returns the continuations to resume.
package unnamed;

import kotlin.coroutines.Continuation;

public abstract class Slot {
    public abstract boolean allocate(SlotPool pool);

    public abstract Continuation[] takeWaiters(SlotPool pool);
}
