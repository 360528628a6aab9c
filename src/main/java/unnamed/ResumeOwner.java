// A continuation resumed when a job completes.
package unnamed;

import kotlin.coroutines.Continuation;

public interface ResumeOwner extends Continuation {
}
