/*
 * Holds a data store, a resource loader and a load policy together as three public final fields.
 */
package unnamed;

public final class ServiceBundle {
    public final DataStore store;
    public final ResourceLoader loader;
    public final LoadPolicy policy;

    public ServiceBundle(DataStore store, ResourceLoader loader, LoadPolicy policy) {
        this.store = store;
        this.loader = loader;
        this.policy = policy;
    }
}
