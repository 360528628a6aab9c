/*
 * Holds a recognizer config, its sink and a changeable locale, and builds a RecognitionController
 * wired to a RecognizerCallback that points back to this host and to a RecognizerAdapter made from
 * the config and timer.
 */
package unnamed;

public final class RecognizerHost {
    public final RecognizerConfig config;
    public String locale;
    public final RecognizerSink sink;
    public final RecognitionController controller;

    public RecognizerHost(RecognizerConfig config, RecognizerSink sink,
                          int requestId, TimerHandle timer, ControllerOptions options) {
        this.config = config;
        this.sink = sink;
        RecognizerCallback callback = new RecognizerCallback(this, (byte) 29);
        this.controller = new RecognitionController(
            requestId, sink, callback,
            new RecognizerAdapter(config, timer, false),
            options);
    }
}
