// Half-open int range [start, end) as produced by Ranges.until.
package unnamed;

import java.util.Iterator;

public final class IntRange implements Iterable<Integer> {
    public final int start;
    public final int end;

    public IntRange(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public Iterator<Integer> iterator() {
        return new IntRangeIterator(start, end);
    }
}
