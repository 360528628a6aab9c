// Receives a message kind and its payload.
package unnamed;

import java.io.Serializable;

public interface ResultCallback2 {
    void onMessage(int kind, Serializable payload);
}
