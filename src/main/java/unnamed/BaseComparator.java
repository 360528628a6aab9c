// Base of the orderings: a comparator that can be reversed.
package unnamed;

import java.util.Comparator;

public abstract class BaseComparator implements Comparator {
    public BaseComparator(int unused) {
    }

    public BaseComparator reverse() {
        return new ReverseComparator(this);
    }
}
