// listOf under this label.
package unnamed;

public final class ArrayHelpers extends ArrayUtils {
}
