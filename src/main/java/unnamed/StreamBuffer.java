// Byte buffer of a stream with its capacity.
package unnamed;

public final class StreamBuffer {
    public final int capacity;
    public final byte[] data;

    public StreamBuffer(int capacity, byte[] data) {
        this.capacity = capacity;
        this.data = data;
    }
}
