// Told when the auto-messaging state changes.
package unnamed;

public interface AutoEventListener {
    void onEvent(String event, Object arguments, Object extra);
}
