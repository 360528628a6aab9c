/*
 * Orders in the opposite direction of a wrapped comparator by swapping the arguments it passes on;
 * reverse() returns the wrapped comparator instead of wrapping it again.
 */
package unnamed;

import java.io.Serializable;

public final class ReverseComparator extends BaseComparator implements Serializable {
    public final BaseComparator comparator;

    public ReverseComparator(BaseComparator comparator) {
        super(0);
        this.comparator = comparator;
    }

    @Override
    public final BaseComparator reverse() {
        return this.comparator;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        // compare(a, b) returns inner.compare(b, a), so whatever the inner comparator puts first
        // comes last.
        return this.comparator.compare(o2, o1);
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof ReverseComparator) {
            ReverseComparator reverse = (ReverseComparator) other;
            // Two reversals are equal when their wrapped comparators are equal.
            return this.comparator.equals(reverse.comparator);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The negated hash stays consistent with equals, since equal wrapped comparators give
        // equal negated hashes.
        return -this.comparator.hashCode();
    }

    @Override
    public final String toString() {
        return this.comparator + ".reverse()";
    }
}
