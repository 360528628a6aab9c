// A suspending call that its continuation runs again when resumed.
package unnamed;

import kotlin.coroutines.Continuation;

public interface SuspendCallee {
    Object execute(Object input, Continuation continuation);
}
