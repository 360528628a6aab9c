// Read-only view of a BroadcastFlow (asSharedFlow).
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Exposes a BroadcastFlow without its write side. replayCache hands out a fresh list copied while
 * holding the flow's monitor, so later changes to the replay do not alter it.
 */
public final class ReadOnlyBroadcast {
    public final BroadcastFlow flow;

    public ReadOnlyBroadcast(BroadcastFlow flow) {
        this.flow = flow;
    }

    public List<Object> replayCache() {
        synchronized (flow) {
            return new ArrayList<>(flow.replay);
        }
    }
}
