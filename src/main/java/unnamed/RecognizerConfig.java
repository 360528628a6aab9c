// A recognizer's settings.
package unnamed;

public final class RecognizerConfig {
}
