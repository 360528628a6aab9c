// The shared immutable empty list.
package unnamed;

import java.util.AbstractList;

/**
 * One shared read-only list with no elements; AbstractList builds the rest on get and size, so its
 * mutators throw UnsupportedOperationException.
 */
public final class EmptyListImpl extends AbstractList {
    public static final EmptyListImpl INSTANCE = new EmptyListImpl();

    @Override
    public Object get(int index) {
        // Every index fails, including zero.
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + ".");
    }

    @Override
    public int size() {
        return 0;
    }
}
