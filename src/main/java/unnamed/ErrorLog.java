// Failure helpers of the library copies, and (as an instance) a pigeon reply forwarded to a callback.
package unnamed;

/**
 * As an instance, passes a channel reply on to the held callback; its static helpers each throw an
 * unchecked exception instead of returning.
 */
public class ErrorLog implements BinaryMessenger.Reply {
    public final Object callback;
    public final byte kind;

    public ErrorLog(Object callback, byte kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void reply(Object reply) {
        // Any other callback, including null, drops the reply.
        if (callback instanceof BinaryMessenger.Reply) {
            ((BinaryMessenger.Reply) callback).reply(reply);
        }
    }

    /**
     * Throws UnsupportedOperationException carrying the message; nothing is written to a log.
     */
    public static void log(String message) {
        throw new UnsupportedOperationException(message);
    }

    public static void fail() {
        throw new IllegalStateException();
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    /**
     * Wraps the message and cause in a RuntimeException and throws it.
     */
    public static void report(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }
}
