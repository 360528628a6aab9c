// Receives an ID3 frame body: a type code and its bytes.
package unnamed;

public interface BodyWriter {
    void write(int type, byte[] data);
}
