// The number of a shared flow's collectors, changed as slots are taken and given back.
package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;

public final class SubscriptionCountFlow {
    public final int capacity;
    public final BufferOverflow overflow;
    public int count;

    public SubscriptionCountFlow(int capacity, BufferOverflow overflow) {
        this.capacity = capacity;
        this.overflow = overflow;
    }

    public synchronized void setCount(int count) {
        this.count = count;
    }

    public synchronized void increment(int delta) {
        count += delta;
    }
}
