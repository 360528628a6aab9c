// Kotlin removePrefix: the text without the prefix when it starts with it.
package unnamed;

public final class Base64Codec {
    public static String removePrefix(String text, String prefix) {
        return text.startsWith(prefix) ? text.substring(prefix.length()) : text;
    }
}
