// Told through its controller (message 34) when the player volume changes with audio focus.
package unnamed;

public final class FocusListener {
    public final Dispatcher controller;

    public FocusListener(Dispatcher controller) {
        this.controller = controller;
    }
}
