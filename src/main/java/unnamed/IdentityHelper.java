// A channel reply's success value wrapped as the one-item list that Dart reads; also the base of
// the UTF-8 codecs, and the fusing of a collector with a context, capacity and handoff.
package unnamed;

import java.util.Collections;
import java.util.List;

public class IdentityHelper {
    public static List wrap(Object value) {
        return Collections.singletonList(value);
    }

    /** A collector without a buffer of its own runs in the collecting context, so fusing leaves it as it is. */
    public static CollectorFactory wrap(CollectorFactory collector, TaskContext context, int capacity, Handoff handoff) {
        return collector;
    }
}
