// Iterator of an immutable sequence.
package unnamed;

import java.util.Iterator;

public interface SeqIterator extends Iterator {
}
