// MediaDataSource serving an in-memory byte array.
package unnamed;

import android.media.MediaDataSource;

/**
 * Lets platform media code read an in-memory byte array through MediaDataSource. close does
 * nothing, since nothing is held open.
 */
public final class ByteArrayDataSource extends MediaDataSource {
    public final byte[] data;

    public ByteArrayDataSource(byte[] data) {
        this.data = data;
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) {
        if (position >= data.length) {
            // -1 tells the reader that the end of the data is reached.
            return -1;
        }
        // Copies at most what is left: with 100 bytes, position 90 and size 32, n is 10.
        int n = (int) Math.min(size, data.length - position);
        System.arraycopy(data, (int) position, buffer, offset, n);
        return n;
    }

    @Override
    public long getSize() {
        return data.length;
    }

    @Override
    public void close() {
    }
}
