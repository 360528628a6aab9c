// callbackFlow { producer } with its context, capacity and overflow policy.
package unnamed;

/**
 * Bundles a callbackFlow's producer block with the context, buffer capacity and overflow policy it
 * runs with. The constructor only stores them and starts nothing.
 */
public final class CallbackFlowSource implements FlowSource {
    public final FlowBlock producer;
    public final ExecutionContext context;
    public final int capacity;
    public final OverflowPolicy overflow;

    public CallbackFlowSource(FlowBlock producer, ExecutionContext context, int capacity, OverflowPolicy overflow) {
        this.producer = producer;
        this.context = context;
        this.capacity = capacity;
        this.overflow = overflow;
    }
}
