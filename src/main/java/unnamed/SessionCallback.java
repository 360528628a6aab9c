// Ends a voice session on the main thread once its wake job (kind 0) or recognition (kind 1) is
// done: an unanswered start gets the outcome, a detection or failure becomes an event, and the
// microphone is released.
package unnamed;

import java.util.Collections;

public final class SessionCallback implements Invoker {
    public final VoiceSessionManager manager;
    public final ManagedSession session;
    public final byte kind;

    public SessionCallback(VoiceSessionManager manager, ManagedSession session, byte kind) {
        this.manager = manager;
        this.session = session;
        this.kind = kind;
    }

    @Override
    public void invoke(Object outcome) {
        VoiceError error = kind == 0 ? ((WakeResult) outcome).error : (VoiceError) outcome;
        ResultCallback startCallback = session.startCallback;
        session.startCallback = null;
        if (startCallback != null) {
            startCallback.invoke(error);
        } else if (manager.isActive(session)) {
            if (error != null) {
                manager.failSession(session, error);
            } else if (kind == 0 && ((WakeResult) outcome).detected) {
                manager.emitEvent(session.owner, session.operationId, "wakeDetected", Collections.emptyMap());
            }
        }
        manager.releaseSession(session);
        manager.finishSession(session);
    }
}
