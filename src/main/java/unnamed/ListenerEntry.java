/*
 * Pairs a listener with its config and executor, holding the listener through a WeakReference so
 * the entry alone does not keep it reachable. The reference reads null once the listener is
 * collected.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;

public final class ListenerEntry {
        public final ListenerConfig config;
        public final WeakReference listener;
        public final Executor executor;

        public ListenerEntry(ListenerConfig config, StateListener listener, Executor executor) {
            this.config = config;
            this.listener = new WeakReference(listener);
            this.executor = executor;
        }
    }
