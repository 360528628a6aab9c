// A voice failure Dart is told of: its code and a description.
package unnamed;

public class VoiceError extends RuntimeException {
    public final String code;
    public final String description;

    public VoiceError(String code, String description) {
        super(description);
        this.code = code;
        this.description = description;
    }
}
