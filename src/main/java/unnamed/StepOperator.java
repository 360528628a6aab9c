// An operator applying a step lambda to each value.
package unnamed;

public final class StepOperator {
    public final StepBlock step;
    public final Object continuation;

    public StepOperator(StepBlock step, Object continuation) {
        this.step = step;
        this.continuation = continuation;
    }
}
