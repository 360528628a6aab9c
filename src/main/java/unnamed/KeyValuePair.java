// A key and its value for a map (the pair type under this label).
package unnamed;

public final class KeyValuePair extends ValuePair {
    public KeyValuePair(Object first, Object second) {
        super(first, second);
    }
}
