// Utf8Codec under another label.
package unnamed;

public final class Utf8Encoder extends Utf8Codec {
    public Utf8Encoder(byte kind) {
        super(kind);
    }
}
