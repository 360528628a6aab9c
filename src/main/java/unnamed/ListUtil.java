// listOf under this label.
package unnamed;

public final class ListUtil extends ArrayUtils {
}
