// Holds a session's own sink for values passed through MessageDispatcher.onValue.
package unnamed;

public final class SessionHolder {
    public final ValueSink sink;

    public SessionHolder(ValueSink sink) {
        this.sink = sink;
    }
}
