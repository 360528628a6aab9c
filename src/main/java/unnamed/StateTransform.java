// Computes a new state from the current one.
package unnamed;

public interface StateTransform {
    Object apply(Object state);
}
