// An event a phone-control source hands its listener.
package unnamed;

public final class EventPayload {
    public final Object value;

    public EventPayload(Object value) {
        this.value = value;
    }
}
