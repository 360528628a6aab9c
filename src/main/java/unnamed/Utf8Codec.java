// A UTF-8 codec: the safe one (kind 0) or the one over direct memory (kind 1).
package unnamed;

public class Utf8Codec extends IdentityHelper {
    public final byte kind;

    public Utf8Codec(byte kind) {
        this.kind = kind;
    }
}
