/*
 * Hands out reusable slots from a growable array and keeps a count of those in use, which can also
 * be mirrored into a lazily created flow. acquire and release change inUse, nextIndex and slots
 * only while holding this pool's monitor. They push the count change to the flow and resume
 * waiters only after releasing it.
 */
package unnamed;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.channels.BufferOverflow;

public abstract class SlotPool {
    public int inUse;
    public int nextIndex;
    public Slot[] slots;
    public SubscriptionCountFlow flow;

    public Slot createSlot() {
        SlotImpl fg = new SlotImpl();
        fg.index = -1L;
        return fg;
    }

    public Slot[] createSlots() {
        return new SlotImpl[2];
    }

    public final Slot acquire() {
        SubscriptionCountFlow x;
        Slot t;
        synchronized (this) {
            Slot[] l = this.slots;
            if (l == null) {
                l = createSlots();
                this.slots = l;
            } else if (this.inUse >= l.length) {
                // Doubling once inUse reaches the array length adds a null upper half for the scan
                // to fill; for example, length 2 with inUse 2 becomes length 4.
                Object[] alloc = Arrays.copyOf(l, l.length << 1);
                l = (Slot[]) alloc;
                this.slots = l;
            }
            int i = this.nextIndex;
            // Scan for a free slot, starting at the last position and wrapping around.
            do {
                t = l[i];
                if (t == null) {
                    t = createSlot();
                    l[i] = t;
                }
                i++;
                if (i >= l.length) {
                    i = 0;
                }
            } while (!t.allocate(this));
            // The next scan starts just past the slot taken, already wrapped to 0 if that slot was
            // at the last index.
            this.nextIndex = i;
            this.inUse++;
            x = this.flow;
        }
        if (x != null) {
            x.increment(1);
        }
        return t;
    }

    public final void release(Slot t) {
        SubscriptionCountFlow x;
        Continuation[] wake;
        synchronized (this) {
            this.inUse--;
            x = this.flow;
            if (this.inUse == 0) {
                // With nothing in use, later scans restart from index 0.
                this.nextIndex = 0;
            }
            t.getClass();
            wake = t.takeWaiters(this);
        }
        for (Continuation omVar : wake) {
            if (omVar != null) {
                omVar.resumeWith(Unit.INSTANCE);
            }
        }
        if (x != null) {
            x.increment(-1);
        }
    }

    public final SubscriptionCountFlow getFlow() {
        SubscriptionCountFlow x;
        synchronized (this) {
            x = this.flow;
            if (x == null) {
                x = new SubscriptionCountFlow(Integer.MAX_VALUE, BufferOverflow.DROP_OLDEST);
                // The flow is seeded with the current inUse under the lock, so the later
                // increments of 1 and -1 from acquire and release keep it equal to inUse.
                x.setCount(this.inUse);
                this.flow = x;
            }
        }
        return x;
    }
}
