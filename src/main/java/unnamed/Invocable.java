// A deferred base call run by SharedPreferencesPlugin.runLocked.
package unnamed;

public interface Invocable {
    Object invoke();
}
