// Stored preferences that can be changed.
package unnamed;

public interface PropertySink {
    void set(PropertyKey key, Object value);
}
