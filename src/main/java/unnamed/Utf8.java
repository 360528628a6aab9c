/*
 * Counts the UTF-8 bytes of a string, and checks a partial multibyte sequence at the end of a byte
 * range by packing its bytes into one int or returning -1. The codec instance is chosen once, at
 * class load.
 */
package unnamed;

public abstract class Utf8 {
    public static final Utf8Codec utf8Impl;

    public static int encodedLength(String sequence) {
        int utf16Length = sequence.length();
        int extra = 0;

        int i;
        for (i = 0; i < utf16Length && sequence.charAt(i) < 128; ++i) {
        }

        int utf8Length = utf16Length;

        while (i < utf16Length) {
            char c = sequence.charAt(i);
            if (c < 2048) {
                // (127 - c) >>> 31 is 1 only when c exceeds 127; for c = 233 the value is -106,
                // whose sign bit gives 1, so the char takes two bytes.
                utf8Length += (127 - c) >>> 31;
                ++i;
                continue;
            }

            int length = sequence.length();
            for (; i < length; ++i) {
                char ch = sequence.charAt(i);
                if (ch < 2048) {
                    extra += (127 - ch) >>> 31;
                } else {
                    // Each char from 2048 up adds two bytes. A valid surrogate pair adds two for
                    // its high half and skips the low half, which gives four bytes over two chars.
                    extra += 2;
                    if (55296 <= ch && ch <= '\udfff') {
                        if (Character.codePointAt(sequence, i) < 65536) {
                            throw new UnpairedSurrogateException(i, length);
                        }

                        ++i;
                    }
                }
            }

            utf8Length += extra;
            break;
        }

        if (utf8Length < utf16Length) {
            // An overflowed total wraps negative and falls below utf16Length; adding 2^32 shows
            // the real count.
            throw new IllegalArgumentException("UTF-8 length does not fit in int: " + ((long) utf8Length + 4294967296L));
        }

        return utf8Length;
    }

    public static int twoByteSequence(int byte1, int byte2) {
        // Returns -1 if either byte is above its limit; otherwise packs the bytes with byte1 in
        // the low eight bits.
        return byte1 > -12 || byte2 > -65 ? -1 : byte1 ^ byte2 << 8;
    }

    public static int threeByteSequence(int byte1, int byte2, int byte3) {
        return byte1 <= -12 && byte2 <= -65 && byte3 <= -65 ? byte1 ^ (byte2 << 8) ^ (byte3 << 16) : -1;
    }

    public static int partialSequence(byte[] bytes, int start, int end) {
        // Requires start >= 1: the byte before start is the lead byte, and zero to two bytes
        // follow it up to end; more raises AssertionError.
        byte state = bytes[start - 1];
        int remaining = end - start;
        if (remaining != 0) {
            if (remaining != 1) {
                if (remaining == 2) {
                    return threeByteSequence(state, bytes[start], bytes[start + 1]);
                } else {
                    throw new AssertionError();
                }
            } else {
                return twoByteSequence(state, bytes[start]);
            }
        } else {
            return state > -12 ? -1 : state;
        }
    }

    static {
        // Codec variant 1 is used only when array and buffer access are both supported and the
        // platform is not Android; otherwise variant 0.
        boolean unsafeCodec = UnsafeAccess.arrayAccessSupported && UnsafeAccess.bufferAccessSupported && !AndroidPlatform.isAndroid();

        Utf8Codec codec;
        if (unsafeCodec) {
            codec = new Utf8CodecImpl((byte)1);
        } else {
            codec = new Utf8CodecImpl((byte)0);
        }

        utf8Impl = codec;
    }
}
