// Creates the array adapters.
package unnamed;

public final class AdapterFactory {
}
