// The operator step lambda (arity, captured continuation).
package unnamed;

public final class StepBlock {
    public final int arity;
    public final Object continuation;

    public StepBlock(int arity, Object continuation) {
        this.arity = arity;
        this.continuation = continuation;
    }
}
