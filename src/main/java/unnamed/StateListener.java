// Listener held by a ListenerEntry.
package unnamed;

public interface StateListener {
}
