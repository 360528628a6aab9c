/*
 * Holds the data for one session: the owner, key and label fixed at construction, a replaceable
 * config callback, and mutable fields for a pending list, an active flag, listener state, a
 * callback holder and a name.
 */
package unnamed;

import java.util.ArrayList;

public final class ManagedSession {
    public final OwnerState owner;
    public final String key;
    public final String label;
    public ResultCallback config;
    public final ArrayList pending = new ArrayList<>();
    public boolean active;
    public SpeechRecognitionListener state;
    public FileHolder callback;
    public String name;

    public ManagedSession(OwnerState owner, String key, String label, ResultCallback config) {
        this.owner = owner;
        this.key = key;
        this.label = label;
        this.config = config;
    }
}
