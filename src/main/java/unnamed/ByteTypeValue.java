// A value that is one of a few numbered types.
package unnamed;

public final class ByteTypeValue {
    public final byte type;

    public ByteTypeValue(byte type) {
        this.type = type;
    }
}
