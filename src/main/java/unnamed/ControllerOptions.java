// Options of a recognition controller.
package unnamed;

public final class ControllerOptions {
}
