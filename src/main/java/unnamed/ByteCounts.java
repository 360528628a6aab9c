// Bytes read and written in one transfer, added to a ResponseTarget's running totals.
package unnamed;

public final class ByteCounts {
    public final long bytesIn;
    public final long bytesOut;

    public ByteCounts(long bytesIn, long bytesOut) {
        this.bytesIn = bytesIn;
        this.bytesOut = bytesOut;
    }
}
