// NetworkRequestException for cleartext HTTP refused by the network security policy.
package unnamed;

import java.io.IOException;

public final class CleartextNotPermittedException extends NetworkRequestException {
    public CleartextNotPermittedException(String message, IOException cause, int errorType) {
        super(message, cause, errorType);
    }
}
