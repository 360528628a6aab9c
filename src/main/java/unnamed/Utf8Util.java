/*
 * Computes the UTF-8 byte length of a string without encoding it, and picks an encoder variant by
 * platform capability when the class loads.
 */
package unnamed;

public abstract class Utf8Util {

    public static final IdentityHelper ENCODER = UnsafeAccess.available && UnsafeAccess.aligned && !Platform.isAndroid() ? new Utf8Encoder((byte) 1) : new Utf8Encoder((byte) 0);

    public static int utf8Length(final String string) {
        final int length = string.length();
        int index = 0;
        while (index < length && string.charAt(index) < 128) {
            index++;
        }
        int length2 = length;
        // Starting from the UTF-16 unit count, each char below 2048 adds (127 - c) >>> 31, which
        // is 1 above 127 and 0 otherwise, e.g. é at 233 counts 2 bytes.
        while (index < length) {
            final char char2 = string.charAt(index);
            if (char2 < 2048) {
                length2 += (127 - char2) >>> 31;
                index++;
            } else {
                final int length3 = string.length();
                while (index < length3) {
                    final char char3 = string.charAt(index);
                    if (char3 < 2048) {
                        length2 += (127 - char3) >>> 31;
                    } else {
                        // Chars from 2048 up count 3 bytes; a valid surrogate pair adds 2 on the
                        // high unit and skips the low one, giving 4 bytes for the pair.
                        length2 += 2;
                        if ('\ud800' <= char3 && char3 <= '\udfff') {
                            if (Character.codePointAt(string, index) < 65536) {
                                throw new UnpairedSurrogateException(index, length3);
                            }
                            index++;
                        }
                    }
                    index++;
                }
                break;
            }
        }
        // A total below the char count can only come from int overflow, and the message adds 2^32
        // to show the true value.
        if (length2 >= length) {
            return length2;
        }
        throw new IllegalArgumentException("UTF-8 length does not fit in int: " + (length2 + 4294967296L));
    }
}
