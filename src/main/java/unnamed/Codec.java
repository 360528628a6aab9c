// Encodes a transfer id from a timeline and a focus target.
package unnamed;

public interface Codec {
    String encode(Timeline timeline, FocusTarget target);
}
