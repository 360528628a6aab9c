// Collection helpers the code calls (Kotlin CollectionsKt under one label).
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Static helpers that copy an iterable into a set or a list, take a prefix of it, get its only
 * element, or guess its size for presizing.
 */
public class CollectionUtils {
    public static <T> Set<T> toSet(Iterable<T> values) {
        // LinkedHashSet keeps first-seen order and drops later duplicates: [b, a, b] gives [b, a].
        Set<T> set = new LinkedHashSet<>();
        for (T value : values) set.add(value);
        return set;
    }

    public static <T> List<T> toList(Iterable<T> values) {
        List<T> list = new ArrayList<>();
        for (T value : values) list.add(value);
        return list;
    }

    public static <T> List<T> take(Iterable<T> values, int count) {
        List<T> list = new ArrayList<>();
        Iterator<T> iterator = values.iterator();
        while (list.size() < count && iterator.hasNext()) list.add(iterator.next());
        return list;
    }

    public static <T> T single(List<T> list) {
        // Empty lists and lists with more than one element both throw IllegalArgumentException,
        // each with its own message.
        if (list.size() != 1) throw new IllegalArgumentException(list.isEmpty() ? "List is empty." : "List has more than one element.");
        return list.get(0);
    }

    public static int sizeHint(Iterable<?> values) {
        // A non-collection gets 10 as a guess, and the iterable is not walked.
        return values instanceof Collection ? ((Collection<?>) values).size() : 10;
    }
}
