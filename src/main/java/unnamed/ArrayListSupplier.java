/*
 * Each call to get returns a new, empty ArrayList with initial capacity 2, so no list is shared
 * between calls.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

public final class ArrayListSupplier implements ValueSupplier, Serializable {
    @Override
    public final Object get() {
        return new ArrayList(2);
    }
}
