// Small null-safe equality/hash helpers and a state precondition check.
package unnamed;

/**
 * Static null-safe equality and hash helpers with boolean overloads, plus a state check; the
 * private constructor blocks instances.
 */
public final class FileUtils {
    private FileUtils() {
    }

    public static boolean safeEquals(boolean a, boolean b) {
        return a == b;
    }

    /**
     * Two nulls are equal, and a null never equals a non-null value.
     */
    public static boolean safeEquals(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static int hashOf(boolean value) {
        return Boolean.hashCode(value);
    }

    /**
     * Null hashes to zero.
     */
    public static int hashOf(Object value) {
        return value == null ? 0 : value.hashCode();
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            // Throws with no message, so the stack trace is the only clue.
            throw new IllegalStateException();
        }
    }
}
