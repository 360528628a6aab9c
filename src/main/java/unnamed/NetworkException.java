// IOException carrying a numeric reason code (media3 PlaybackException-style error code).
package unnamed;

import java.io.IOException;

/**
 * An IOException that carries an integer reason code next to the usual message and cause. Each of
 * the four constructors sets reason.
 */
public class NetworkException extends IOException {
    public final int reason;

    public NetworkException(String message, int reason) {
        super(message);
        this.reason = reason;
    }

    public NetworkException(Throwable cause, int reason) {
        super(cause);
        this.reason = reason;
    }

    public NetworkException(String message, Throwable cause, int reason) {
        super(message, cause);
        this.reason = reason;
    }

    /**
     * Message and cause stay null here.
     */
    public NetworkException(int reason) {
        this.reason = reason;
    }
}
