// One recognizeOnce on the platform SpeechRecognizer: builds its intent from the request, sends
// partial and final text as events, stops after the listen time and finishes once, releasing the
// recognizer and handing the outcome to the session.
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import java.util.ArrayList;
import java.util.Collections;

import kotlin.jvm.functions.Function1;

/**
 * Each instance serves one recognition: once finished is set, finish returns at once and stop no
 * longer reaches the recognizer.
 */
public final class SpeechRecognitionListener implements RecognitionListener {
    public final Context context;
    public final SpeechRequest request;
    public final HandlerHolder threadGuard;
    public final SpeechOwnerListener ownerListener;
    public final SessionCallback onDone;
    public final Function1 factory;
    /**
     * Not assigned in this class; finish destroys it and sets it to null.
     */
    public SpeechRecognizer recognizer;
    /**
     * Makes the session hear one outcome even when a result, an error and the timer all arrive.
     */
    public boolean finished;
    /**
     * Pending listen-time timer on the handler; replaced on each ready call and removed by finish.
     */
    public Runnable timeout;

    public SpeechRecognitionListener(Context context, SpeechRequest request, HandlerHolder threadGuard,
            SpeechOwnerListener ownerListener, SessionCallback onDone, Function1 factory) {
        this.context = context;
        this.request = request;
        this.threadGuard = threadGuard;
        this.ownerListener = ownerListener;
        this.onDone = onDone;
        this.factory = factory;
    }

    /**
     * Bit 4 of defaults turns the error into null, so the end counts as clean and emits finished;
     * the finish is always posted, never immediate.
     */
    public static void finishWithDefaults(SpeechRecognitionListener recognition, String reason, boolean recognized, VoiceError error, int defaults) {
        recognition.finish(reason, recognized, (defaults & 4) != 0 ? null : error, false);
    }

    public Intent buildIntent() {
        // Free-form model with partial results on, so onPartialResults receives text; pauseForMs
        // sets the silence that ends input.
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                .putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
                .putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_COMPLETE_SILENCE_LENGTH_MILLIS, request.pauseForMs);
        // Without a locale no language extra is sent.
        if (request.localeId != null) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, request.localeId);
        }
        // The no-speech silence length is sent only when the request gives one.
        if (request.noSpeechTimeoutMs != null) {
            intent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_POSSIBLY_COMPLETE_SILENCE_LENGTH_MILLIS, request.noSpeechTimeoutMs.longValue());
        }
        return intent;
    }

    /** Asks the recognizer for its final text; the recognition finishes when it arrives. */
    public void stop() {
        // Must run on the thread that threadGuard checks for.
        threadGuard.checkThread();
        if (recognizer != null && !finished) {
            recognizer.stopListening();
        }
    }

    /**
     * Finishes once: the timer and recognizer are released, a clean end is reported with its
     * reason, and the session gets the error, now when immediate, else from the main looper.
     */
    public void finish(String reason, boolean recognized, VoiceError error, boolean immediate) {
        if (finished) {
            return;
        }
        finished = true;
        // threadGuard.target is cast to Handler, so it must be one; timer removal and posting both
        // use it.
        Handler handler = (Handler) threadGuard.target;
        if (timeout != null) {
            handler.removeCallbacks(timeout);
        }
        if (recognizer != null) {
            recognizer.destroy();
            recognizer = null;
        }
        // Only a clean end emits finished; with an error the session callback reports the error
        // instead.
        if (error == null) {
            ownerListener.emit("finished", MapUtils.mapOf(new KeyValue("reason", reason), new KeyValue("recognized", recognized)));
        }
        // Immediate runs the callback within this call; otherwise it is posted and runs after the
        // current callback returns.
        if (immediate) {
            onDone.invoke(error);
        } else {
            handler.post(() -> onDone.invoke(error));
        }
    }

    /**
     * First hypothesis of the bundle, or an empty string when the bundle or its list is missing or
     * empty.
     */
    private static String text(Bundle results) {
        ArrayList<String> texts = results == null ? null : results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        return texts == null || texts.isEmpty() ? "" : texts.get(0);
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
        // Removes a timer from an earlier ready call, so only one is ever pending.
        if (timeout != null) {
            ((Handler) threadGuard.target).removeCallbacks(timeout);
        }
        // The timer counts from readiness: listenForMs of 5000 runs TimeoutTask kind 0 five
        // seconds after this call.
        timeout = threadGuard.schedule(request.listenForMs, new TimeoutTask(this, (byte) 0));
        ownerListener.emit("listening", Collections.emptyMap());
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
        ownerListener.emit("partial", Collections.singletonMap("text", text(partialResults)));
    }

    @Override
    public void onResults(Bundle results) {
        // The final text goes out before finish, so Dart sees final then finished.
        ownerListener.emit("final", Collections.singletonMap("text", text(results)));
        finish("completed", true, null, false);
    }

    @Override
    public void onError(int error) {
        // No match and speech timeout end cleanly as noSpeech with recognized false; other codes
        // become VoiceErrors, and an unlisted code puts its number in the message.
        switch (error) {
            case SpeechRecognizer.ERROR_NO_MATCH:
            case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
                finish("noSpeech", false, null, false);
                break;
            case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
                finish("error", false, new VoiceError("permissionDenied", "Microphone permission is required."), false);
                break;
            case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
                finish("error", false, new VoiceError("audioBusy", "The speech recognizer is busy."), false);
                break;
            case SpeechRecognizer.ERROR_AUDIO:
                finish("error", false, new VoiceError("recognizerAudio", "The microphone failed during recognition."), false);
                break;
            default:
                finish("error", false, new VoiceError("recognizerUnavailable", "Android speech recognition failed (" + error + ")."), false);
                break;
        }
    }

    /**
     * These callbacks do nothing; the timer starts on ready, and the recognition ends only through
     * results, errors or stop.
     */
    @Override
    public void onBeginningOfSpeech() {
    }

    @Override
    public void onRmsChanged(float rmsdB) {
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }
}
