// Supplies the handler that callbacks run on.
package unnamed;

import android.os.Handler;

public class HandlerSource {
    public Handler handler;
}
