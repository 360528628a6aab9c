// The session that holds the microphone in this process, if any.
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class OwnerHolder {
    public static final AtomicReference current = new AtomicReference();
}
