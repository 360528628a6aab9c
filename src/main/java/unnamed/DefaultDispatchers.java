// Dispatchers.Default.
package unnamed;

/**
 * Holds one shared PoolDispatcher, created when the class loads.
 */
public final class DefaultDispatchers {
    public static final PoolDispatcher DEFAULT = new PoolDispatcher();
}
