// Listener handed to PushPlugin by the host activity; PushPlugin only keeps it.
package unnamed;

public interface PushListener {
}
