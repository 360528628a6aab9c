// Receives a message kind and its payload.
package unnamed;

import java.io.Serializable;

public interface MessageCallback {
    void onMessage(int kind, Serializable payload);
}
