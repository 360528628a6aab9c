/*
 * Declares one operation mapping a numeric code and a byte array to a byte array.
 */
package unnamed;

public interface ByteTransform {

    byte[] transform(int code, byte[] data);
}
