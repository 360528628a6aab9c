// Asks its source once and keeps the value for later calls.
package unnamed;

public class ProviderWrapper implements ManagerProvider {
    public final Supplier source;
    public Object value;
    public boolean loaded;

    public ProviderWrapper(Supplier source) {
        this.source = source;
    }

    @Override
    public synchronized Object get() {
        if (!loaded) {
            value = source.get();
            loaded = true;
        }
        return value;
    }
}
