// isBlank under this label.
package unnamed;

public final class StringHelpers extends StringUtils {
}
