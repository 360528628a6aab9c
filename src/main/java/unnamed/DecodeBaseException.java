// Base of the decoding failures: an unchecked exception with a message, a cause or both.
package unnamed;

public class DecodeBaseException extends RuntimeException {
    public DecodeBaseException(String message) {
        super(message);
    }

    public DecodeBaseException(String message, Throwable cause) {
        super(message, cause);
    }

    public DecodeBaseException(Throwable cause) {
        super(cause);
    }
}
