// JSON that cannot be read as the expected type.
package unnamed;

public class ReadFailure extends DecodeBaseException {
    public ReadFailure(String message) {
        super(message);
    }
}
