// The producer lambda of the callback flow (arity, captured continuation).
package unnamed;

public final class FlowBlock {
    public final int arity;
    public final Object continuation;

    public FlowBlock(int arity, Object continuation) {
        this.arity = arity;
        this.continuation = continuation;
    }
}
