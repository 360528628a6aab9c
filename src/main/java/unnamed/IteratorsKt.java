// Kotlin asSequence over an iterator.
package unnamed;

import java.util.Iterator;

public class IteratorsKt {
    public static <T> Sequence<T> asSequence(Iterator<T> iterator) {
        return () -> iterator;
    }
}
