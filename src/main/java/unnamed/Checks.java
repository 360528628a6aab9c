// Precondition failures the code raises.
package unnamed;

/**
 * Throws standard exceptions: error for a bad state, fail for a bad argument, and requireNonNull
 * for a null value.
 */
public final class Checks {
    public static void error(String message) {
        throw new IllegalStateException(message);
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    public static <T> T requireNonNull(T value, String name) {
        // The exception message is the given name. Otherwise the value comes back unchanged.
        if (value == null) throw new NullPointerException(name);
        return value;
    }
}
