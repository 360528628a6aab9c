// A suspending operation that its continuation runs again when resumed.
package unnamed;

import kotlin.coroutines.Continuation;

public interface SuspendOperation {
    Object execute(Object input, Continuation continuation);
}
