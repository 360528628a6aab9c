// A lazily iterated sequence (Kotlin Sequence).
package unnamed;

import java.util.Iterator;

public interface Sequence<T> {
    Iterator<T> iterator();
}
