/*
 * Holds the data for one session: the owner, operation id and kind fixed at construction, a
 * start callback answered once, and mutable fields for the queued callbacks, a stopping flag, the
 * recognition, the wake job and the stop reason.
 */
package unnamed;

import java.util.ArrayList;

public final class ManagedSession {
    public final OwnerState owner;
    public final String operationId;
    public final String kind;
    public ResultCallback startCallback;
    public final ArrayList callbacks = new ArrayList<>();
    public boolean stopping;
    public SpeechRecognitionListener recognition;
    public FileHolder wakeJob;
    public String stopReason;

    public ManagedSession(OwnerState owner, String operationId, String kind, ResultCallback startCallback) {
        this.owner = owner;
        this.operationId = operationId;
        this.kind = kind;
        this.startCallback = startCallback;
    }
}
