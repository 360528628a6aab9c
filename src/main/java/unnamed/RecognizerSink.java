// Where a recognizer's results go.
package unnamed;

public final class RecognizerSink {
}
