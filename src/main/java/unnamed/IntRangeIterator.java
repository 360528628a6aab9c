// Iterator over an IntRange; hasMore is read directly by the push manager.
package unnamed;

import java.util.Iterator;

public final class IntRangeIterator implements Iterator<Integer> {
    public final int end;
    public int next;
    public boolean hasMore;

    public IntRangeIterator(int start, int end) {
        this.end = end;
        this.next = start;
        this.hasMore = start < end;
    }

    public int nextInt() {
        int value = next++;
        hasMore = next < end;
        return value;
    }

    @Override
    public boolean hasNext() {
        return hasMore;
    }

    @Override
    public Integer next() {
        return nextInt();
    }
}
