// MutableSharedFlow: replays the newest replaySize values to new subscribers.
package unnamed;

import java.util.ArrayDeque;

/**
 * Keeps the last replaySize values emitted. emit is synchronized, so concurrent emitters cannot
 * push the buffer past its size.
 */
public final class BroadcastFlow {
    public final int replaySize;
    public final OverflowPolicy overflow;
    public final ArrayDeque<Object> replay = new ArrayDeque<>();

    public BroadcastFlow(int replaySize, OverflowPolicy overflow) {
        this.replaySize = replaySize;
        this.overflow = overflow;
    }

    public synchronized void emit(Object value) {
        // With replaySize 2 and a, b buffered, emitting c drops a and leaves b, c. The overflow
        // policy is not consulted here.
        if (replay.size() == replaySize) replay.removeFirst();
        replay.addLast(value);
    }
}
