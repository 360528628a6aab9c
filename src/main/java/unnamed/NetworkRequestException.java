/*
 * Network exception that carries a numeric reason code and a byte errorType. The constructors
 * replace a 2000 code with 2001; the IOException-and-compact constructor does so only when compact
 * is 1. fromIoException maps an IOException to a reason code, returning a
 * CleartextNotPermittedException for the cleartext case.
 */
package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;

public class NetworkRequestException extends NetworkException {
    public final byte errorType;

    public NetworkRequestException(String message, int errorType) {
        super(message, errorType == 2000 ? 2001 : errorType);
        this.errorType = (byte) 1;
    }

    public NetworkRequestException(IOException cause, int errorType, int compact) {
        super(cause, errorType == 2000 && compact == 1 ? 2001 : errorType);
        // errorType stores compact here; the other constructors always store 1.
        this.errorType = (byte) compact;
    }

    public NetworkRequestException(String message, IOException cause, int errorType) {
        super(message, cause, errorType == 2000 ? 2001 : errorType);
        this.errorType = (byte) 1;
    }

    public NetworkRequestException() {
        super(2008);
        this.errorType = (byte) 1;
    }

    public static NetworkRequestException fromIoException(IOException cause, int compact) {
        int reason;
        // SocketTimeoutException is a subclass of InterruptedIOException, so it must be tested
        // first to get 2002 rather than 1004.
        if (cause instanceof SocketTimeoutException) {
            reason = 2002;
        } else if (cause instanceof InterruptedIOException) {
            reason = 1004;
        } else {
            String message = cause.getMessage();
            boolean cleartext = message != null;
            if (cleartext) {
                // matches() needs the whole lowercased message to fit, so "Cleartext HTTP traffic
                // to host not permitted" gives 2007, while a message that does not begin with
                // "cleartext" gives 2001.
                cleartext = TextCase.toLowerCase(message).matches("cleartext.*not permitted.*");
            }
            reason = cleartext ? 2007 : 2001;
        }
        if (reason == 2007) {
            return new CleartextNotPermittedException(
                "Cleartext HTTP traffic not permitted. See "
                    + "https://developer.android.com/guide/topics/media/issues/cleartext-not-permitted",
                cause, 2007);
        } else {
            return new NetworkRequestException(cause, reason, compact);
        }
    }
}
