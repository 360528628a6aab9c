// Told whether the framework handled a key event.
package unnamed;

public interface KeyResponder {
    void respond(boolean handled);
}
