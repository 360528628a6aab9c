// Key type selector; kind picks the key class.
package unnamed;

public class KeyType2 {
    public int kind;
}
