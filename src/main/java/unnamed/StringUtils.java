// Kotlin string helpers the code calls: take, isBlank and trim.
package unnamed;

public class StringUtils {
    public static String truncate(int count, String text) {
        return text.length() <= count ? text : text.substring(0, count);
    }

    public static boolean isBlank(CharSequence text) {
        return text.toString().isBlank();
    }

    public static CharSequence trim(CharSequence text) {
        return text.toString().strip();
    }
}
