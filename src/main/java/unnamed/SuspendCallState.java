/*
 * Continuation frame for SuspendCallee.execute: on resume it stores the result, sets the top bit
 * of label and re-enters the owner's execute with itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendCallState extends ContinuationImpl {
    public Object value;
    public int label;
    public Object argument;
    public SuspendCallee callee;
    public final SuspendCallee owner;

    public SuspendCallState(SuspendCallee owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        label |= 0x80000000;
        return owner.execute(null, this);
    }
}
