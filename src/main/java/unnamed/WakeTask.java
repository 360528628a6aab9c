// Tells a wake session that detection is listening: the armWake call is answered and a
// listening event is sent, on the main thread.
package unnamed;

import android.os.Handler;

import java.util.Collections;

public final class WakeTask implements Runnable {
    public final VoiceSessionManager manager;
    public final ManagedSession session;
    public final String operationId;
    public final byte kind;

    public WakeTask(VoiceSessionManager manager, ManagedSession session, String operationId, byte kind) {
        this.manager = manager;
        this.session = session;
        this.operationId = operationId;
        this.kind = kind;
    }

    public void notifyReady() {
        ((Handler) manager.threadGuard.target).post(this);
    }

    @Override
    public void run() {
        if (!manager.isActive(session)) {
            return;
        }
        ResultCallback startCallback = session.startCallback;
        session.startCallback = null;
        if (startCallback != null) {
            startCallback.invoke(null);
        }
        manager.emitEvent(session.owner, operationId, "listening", Collections.emptyMap());
    }
}
