// Argument checks for the PDF preview: a failed requirement throws IllegalArgumentException with the message.
package unnamed;

public final class Preconditions {
    public static void failArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
