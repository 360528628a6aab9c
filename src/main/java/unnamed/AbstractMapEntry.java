// Base of map entries: equality and hash follow Map.Entry's rules over getKey and getValue.
package unnamed;

import java.util.Map;
import java.util.Objects;

/**
 * Leaves getKey and getValue to subclasses and builds the rest on them. An entry equals any
 * Map.Entry whose key and value are equal, hashes as the XOR of the key and value hashes, and
 * prints as "key=value". setValue throws, so entries are read-only.
 */
public abstract class AbstractMapEntry implements Map.Entry {
    public AbstractMapEntry(int unused) {
    }

    @Override
    public abstract Object getKey();

    @Override
    public abstract Object getValue();

    @Override
    public Object setValue(Object value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Map.Entry && Objects.equals(getKey(), ((Map.Entry) other).getKey()) && Objects.equals(getValue(), ((Map.Entry) other).getValue());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(getKey()) ^ Objects.hashCode(getValue());
    }

    @Override
    public String toString() {
        return getKey() + "=" + getValue();
    }
}
