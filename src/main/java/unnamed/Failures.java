// require() failure.
package unnamed;

/**
 * Throws IllegalArgumentException with the given message and never returns normally.
 */
public final class Failures {
    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
