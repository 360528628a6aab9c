// A flow passed through an operator.
package unnamed;

/**
 * Pairs a source flow with an operator and a variant byte. Because it is a FlowSource itself, it
 * can stand in wherever a source can.
 */
public final class OperatedFlow implements FlowSource {
    public final FlowSource source;
    public final StepOperator operator;
    public final byte variant;

    public OperatedFlow(FlowSource source, StepOperator operator, byte variant) {
        this.source = source;
        this.operator = operator;
        this.variant = variant;
    }
}
