// What a voice owner key has done: closed, the operation ids it used, its event sequence and
// whether its stop was reported.
package unnamed;

import java.util.HashSet;

public final class OwnerState {
    public final VoiceSessionKey key;
    public final HashSet<String> operationIds = new HashSet<>();
    public boolean closed;
    public long seq;
    public boolean stopReported;

    public OwnerState(VoiceSessionKey key) {
        this.key = key;
    }
}
