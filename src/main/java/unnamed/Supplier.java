// A value source; implementors override one of create/load and get returns it.
package unnamed;

public interface Supplier {
    default Object create() { return load(); }

    default Object load() { return create(); }

    default Object get() { return create(); }
}
