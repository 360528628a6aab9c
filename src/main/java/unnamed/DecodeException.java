/*
 * Decode exception with message, message-and-cause and cause-only constructors, each passed
 * straight to DecodeBaseException.
 */
package unnamed;

public final class DecodeException extends DecodeBaseException {
    public DecodeException(String message) {
        super(message);
    }

    public DecodeException(String message, Throwable cause) {
        super(message, cause);
    }

    public DecodeException(Throwable cause) {
        super(cause);
    }
}
