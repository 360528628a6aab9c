// Hash step: adds a value's hash to the running result and multiplies by the factor.
package unnamed;

public final class HashHelper {
    public static int mix(int result, Object value, int factor) {
        return (result + value.hashCode()) * factor;
    }
}
