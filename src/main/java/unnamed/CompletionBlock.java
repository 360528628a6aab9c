// The onCompletion lambda (arity, captured continuation, variant).
package unnamed;

/**
 * Immutable holder of an arity, a captured continuation and a variant byte, all fixed at
 * construction, with no behaviour of its own.
 */
public final class CompletionBlock {
    public final int arity;
    public final Object continuation;
    public final byte variant;

    public CompletionBlock(int arity, Object continuation, byte variant) {
        this.arity = arity;
        this.continuation = continuation;
        this.variant = variant;
    }
}
