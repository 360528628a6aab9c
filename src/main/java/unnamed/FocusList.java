// Immutable-list helpers: the shared empty list and a builder for a new list.
package unnamed;

import java.util.Collections;
import java.util.List;

public final class FocusList {
    public static final List EMPTY = Collections.EMPTY_LIST;

    private FocusList() {
    }

    public static ListBuilder create() {
        return new ListBuilder();
    }
}
