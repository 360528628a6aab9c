// A wake detection failure, with the voice error code it is reported under.
package unnamed;

public final class WakeError extends VoiceError {
    public WakeError(String code, String description) {
        super(code, description);
    }
}
