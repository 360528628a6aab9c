// Whether sun.misc.Unsafe can be used for direct memory access on this runtime.
package unnamed;

public final class UnsafeAccess {
    public static final boolean available = found();
    public static final boolean aligned = available;
    public static final boolean arrayAccessSupported = available;
    public static final boolean bufferAccessSupported = available;

    static boolean found() {
        try {
            return Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe") != null;
        } catch (Throwable e) {
            return false;
        }
    }
}
