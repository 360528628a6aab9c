// Marker for objects that hold a response target.
package unnamed;

public interface Holder {
}
