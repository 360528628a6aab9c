// Locale-independent lower case.
package unnamed;

import java.util.Locale;

public final class TextCase {
    public static String toLowerCase(String text) {
        // Locale.ROOT keeps the result the same on any device locale, as for Turkish dotted and
        // dotless I.
        return text.toLowerCase(Locale.ROOT);
    }
}
