// Key type selector; kind picks the key class.
package unnamed;

public class KeySelector {
    public int kind;
}
