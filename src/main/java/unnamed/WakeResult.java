// How a wake detection ended: whether the word was heard, and the error if one stopped it.
package unnamed;

public final class WakeResult {
    public final boolean detected;
    public final WakeError error;

    public WakeResult(boolean detected, WakeError error) {
        this.detected = detected;
        this.error = error;
    }
}
