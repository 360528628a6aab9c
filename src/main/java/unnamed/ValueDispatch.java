// Hands a long value passed to MessageDispatcher.onValue to the caller's sink and to the session's own sink.
package unnamed;

public final class ValueDispatch {
    public static void deliver(long value, ValueSink sink, ValueSink sessionSink) {
        sink.accept(value);
        sessionSink.accept(value);
    }
}
