// A push instance: its name, message and VAPID key.
package unnamed;

public final class PushInstance {
    public final String instance;
    public final String message;
    public final String vapid;

    public PushInstance(String instance, String message, String vapid) {
        this.instance = instance;
        this.message = message;
        this.vapid = vapid;
    }
}
