// Accepts one value.
package unnamed;

public interface ByteReader {
    void accept(Object obj);
}
