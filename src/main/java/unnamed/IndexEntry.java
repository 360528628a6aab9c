/*
 * Mutable record of a fixed index and a required flag, with a count that can change.
 */
package unnamed;

public final class IndexEntry {
    public final int index;
    public final boolean required;
    public int count;

    /**
     * Arguments come in index, count, required order, which differs from the field order.
     */
    public IndexEntry(int index, int count, boolean required) {
        this.index = index;
        this.required = required;
        this.count = count;
    }
}
