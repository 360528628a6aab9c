// Runs one recognition request: its sink, callback, adapter and options.
package unnamed;

/**
 * Bundles what one recognition request needs: its numeric id, the sink, the callback to its host,
 * the recognizer adapter and the controller options. All of these are fixed at construction.
 */
public final class RecognitionController {
    public final int requestId;
    public final RecognizerSink sink;
    public final RecognizerCallback callback;
    public final RecognizerAdapter adapter;
    public final ControllerOptions options;

    public RecognitionController(int requestId, RecognizerSink sink, RecognizerCallback callback, RecognizerAdapter adapter, ControllerOptions options) {
        this.requestId = requestId;
        this.sink = sink;
        this.callback = callback;
        this.adapter = adapter;
        this.options = options;
    }
}
