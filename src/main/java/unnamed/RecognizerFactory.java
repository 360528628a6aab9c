// Creates the platform speech recognizer for a context.
package unnamed;

import android.content.Context;
import android.speech.SpeechRecognizer;

import kotlin.jvm.functions.Function1;

/**
 * A stateless function from a context to a new platform SpeechRecognizer, shared through INSTANCE.
 */
public final class RecognizerFactory implements Function1<Object, Object> {
    public static final RecognizerFactory INSTANCE = new RecognizerFactory();

    @Override
    public Object invoke(Object context) {
        // The argument must be an Android Context, or the cast throws ClassCastException.
        return SpeechRecognizer.createSpeechRecognizer((Context) context);
    }
}
