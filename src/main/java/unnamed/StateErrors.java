// State checks for the PDF preview: a failed check throws IllegalStateException with the message.
package unnamed;

public final class StateErrors {
    public static void failState(String message) {
        throw new IllegalStateException(message);
    }
}
