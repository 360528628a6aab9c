// ReadFailure under another label.
package unnamed;

public final class JsonParseError extends ReadFailure {
    public JsonParseError(String message) {
        super(message);
    }
}
