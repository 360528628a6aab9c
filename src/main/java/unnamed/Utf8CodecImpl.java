// Utf8Codec under another label.
package unnamed;

public final class Utf8CodecImpl extends Utf8Codec {
    public Utf8CodecImpl(byte kind) {
        super(kind);
    }
}
