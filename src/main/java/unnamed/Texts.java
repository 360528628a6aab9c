// Message text with a number appended.
package unnamed;

public final class Texts {
    public static String withNumber(int number, String text) {
        return text + number;
    }
}
