// Kotlin asSequence and Sequence.toList under one label.
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SequenceHelpers extends IteratorsKt {
    /**
     * Drains the sequence's iterator once, in order, into a new ArrayList; an empty sequence gives
     * an empty list, and an endless one never returns.
     */
    public static <T> List<T> toList(Sequence<T> sequence) {
        List<T> list = new ArrayList<>();
        for (Iterator<T> iterator = sequence.iterator(); iterator.hasNext(); ) list.add(iterator.next());
        return list;
    }
}
