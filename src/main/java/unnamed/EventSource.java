// A source whose listener accepts its events.
package unnamed;

import java.util.function.Consumer;

public final class EventSource {
    public final Consumer<EventPayload> listener;

    public EventSource(Consumer<EventPayload> listener) {
        this.listener = listener;
    }
}
