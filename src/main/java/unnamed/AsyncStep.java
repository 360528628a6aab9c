/*
 * Step contract with a continuation-taking apply and a direct compute, each mapping one input to a
 * result.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface AsyncStep {
    Object apply(Continuation continuation, Object input);

    Object compute(Object input);
}
