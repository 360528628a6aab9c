// Serialized key data to decode.
package unnamed;

public class KeyInput {
    public StringUtils2 data;
}
