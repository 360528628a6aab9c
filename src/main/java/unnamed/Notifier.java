// Receives a pair's two values together with the action parameters.
package unnamed;

public interface Notifier {
    void dispatch(Object first, Object second, ActionParams params);
}
