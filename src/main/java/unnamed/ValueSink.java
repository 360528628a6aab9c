// Receiver of delivered values; passed along with a long value to LongCallback.onValue.
package unnamed;

public interface ValueSink {
    void accept(long value);
}
