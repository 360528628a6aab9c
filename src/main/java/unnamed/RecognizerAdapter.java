// Adapts a recognizer config and timer for a recognition controller.
package unnamed;

public final class RecognizerAdapter {
    public final RecognizerConfig config;
    public final TimerHandle timer;
    public final boolean enabled;

    public RecognizerAdapter(RecognizerConfig config, TimerHandle timer, boolean enabled) {
        this.config = config;
        this.timer = timer;
        this.enabled = enabled;
    }
}
