// Config paired with a listener in a ListenerEntry.
package unnamed;

public final class ListenerConfig {
}
