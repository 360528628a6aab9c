// Serves the user CA channel: reads the certificates on its own executor and answers on the main
// thread through the sink; closed refuses further calls.
package unnamed;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public final class UserCaHandler {
    public final AtomicBoolean closed = new AtomicBoolean(false);
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Context source;
    public final Object options = null;
    public final MainThreadCallback sink;

    public UserCaHandler(Context source, MainThreadCallback sink) {
        this.source = source;
        this.sink = sink;
    }
}
