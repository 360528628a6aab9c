// Outcome of a channel call handed to a ReplyHandler: the value, or an ErrorWrapper on failure.
package unnamed;

public final class Reply {
    public final Object value;

    public Reply(Object value) {
        this.value = value;
    }
}
