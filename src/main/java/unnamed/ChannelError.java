// An error of a pigeon call.
package unnamed;

public final class ChannelError extends FlutterError {
    public ChannelError(String code, String message, Object details) {
        super(code, message, details);
    }
}
