/*
 * Resumes a suspended SuspendOperation: invokeSuspend stores the delivered result, sets the sign
 * bit of resultState and calls owner.execute again with this continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
    public Object value;
    public int resultState;
    public final SuspendOperation owner;

    public ResultContinuation(SuspendOperation owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        value = result;
        resultState |= Integer.MIN_VALUE;
        return owner.execute(null, this);
    }
}
