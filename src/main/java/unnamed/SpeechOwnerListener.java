// Sends a recognition's events to Dart while its session is the active one.
package unnamed;

import java.util.Map;

public final class SpeechOwnerListener {
    public final VoiceSessionManager manager;
    public final ManagedSession session;

    public SpeechOwnerListener(VoiceSessionManager manager, ManagedSession session) {
        this.manager = manager;
        this.session = session;
    }

    public void emit(String type, Map fields) {
        if (manager.isActive(session)) {
            manager.emitEvent(session.owner, session.operationId, type, fields);
        }
    }
}
