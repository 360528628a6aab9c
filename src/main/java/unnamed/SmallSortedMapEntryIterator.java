/*
 * Walks an ArrayMap by index and returns itself from next() as the Map.Entry for the current slot,
 * so no entry objects are allocated. Entry methods and remove work only after next() and before
 * remove(). Outside that window, the entry methods log an error and return null, false or 0.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

public final class SmallSortedMapEntryIterator implements Iterator, Map.Entry {
    public final ArrayMap source;
    /**
     * index starts at -1 and end at size - 1, so hasNext is index < end; a map of size 0 has end
     * -1 and yields nothing.
     */
    public int index;
    public int end;
    /**
     * True while index points at a slot that next() returned and remove() has not cleared.
     */
    public boolean retaining;

    public SmallSortedMapEntryIterator(ArrayMap source) {
        this.source = source;
        end = source.size - 1;
        index = -1;
    }

    @Override
    public final boolean equals(Object other) {
        if (this.retaining) {
            if (other instanceof Map.Entry) {
                Map.Entry entry = (Map.Entry) other;
                if (StringUtils2.areEqual(entry.getKey(), this.source.keyAt(this.index))
                        && StringUtils2.areEqual(entry.getValue(), this.source.valueAt(this.index))) {
                    return true;
                }
            }
            return false;
        }
        ErrorLog.log("This container does not support retaining Map.Entry objects");
        return false;
    }

    @Override
    public final Object getKey() {
        if (retaining) {
            return source.keyAt(index);
        }
        ErrorLog.log("This container does not support retaining Map.Entry objects");
        return null;
    }

    @Override
    public final Object getValue() {
        if (retaining) {
            return source.valueAt(index);
        }
        ErrorLog.log("This container does not support retaining Map.Entry objects");
        return null;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.end;
    }

    @Override
    public final int hashCode() {
        boolean retained = this.retaining;
        int val = 0;
        if (retained) {
            Object key = this.source.keyAt(this.index);
            Object value = this.source.valueAt(this.index);
            // Follows the Map.Entry hash rule: key hash XOR value hash, with null counting as 0.
            return (key == null ? 0 : key.hashCode()) ^ (value != null ? value.hashCode() : val);
        }
        ErrorLog.log("This container does not support retaining Map.Entry objects");
        return 0;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // The same object is returned on every call, so a caller keeping it sees it move to later
        // slots.
        this.index++;
        this.retaining = true;
        return this;
    }

    @Override
    public final void remove() {
        if (retaining) {
            source.removeAt(index);
            // Stepping index and end back makes the next call land on the element that shifted
            // into the freed slot. With size 3, next gives index 0, remove sets index to -1 and
            // end to 1, and the next call returns the old second element at index 0.
            index--;
            end--;
            retaining = false;
            return;
        }
        ErrorLog.fail();
    }

    @Override
    public final Object setValue(Object value) {
        if (retaining) {
            return source.setValueAt(index, value);
        }
        ErrorLog.log("This container does not support retaining Map.Entry objects");
        return null;
    }

    @Override
    public final String toString() {
        return this.getKey() + "=" + this.getValue();
    }
}
