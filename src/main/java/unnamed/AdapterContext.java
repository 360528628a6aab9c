// The JSON converter that adapters are created for.
package unnamed;

public final class AdapterContext {
}
