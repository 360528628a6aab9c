// shareIn configuration: extra buffer capacity, overflow, context and upstream flow.
package unnamed;

public final class SharingConfig {
    public final int bufferCapacity;
    public final Object overflow;
    public final Object context;
    public final Object upstream;

    public SharingConfig(int bufferCapacity, OverflowPolicy overflow, ExecutionContext context, Object upstream) {
        this.bufferCapacity = bufferCapacity;
        this.overflow = overflow;
        this.context = context;
        this.upstream = upstream;
    }
}
