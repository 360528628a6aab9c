// Argument checks of the dispatchers, and closing a resource.
package unnamed;

public final class Closeables {
    public static void checkParallelism(int parallelism) {
        if (parallelism < 1) {
            throw new IllegalArgumentException("Expected positive parallelism level, but got " + parallelism);
        }
    }

    public static void close(AutoCloseable closeable) throws Exception {
        closeable.close();
    }
}
