// Kind 2 ends a recognition that has not become ready for speech in time; any other kind stops one
// whose listen time is over.
package unnamed;

public final class TimeoutTask implements Runnable {
    public final SpeechRecognitionListener recognition;
    public final byte kind;

    public TimeoutTask(SpeechRecognitionListener recognition, byte kind) {
        this.recognition = recognition;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 2) {
            recognition.stop();
            return;
        }
        recognition.finish("error", false, new VoiceError("recognizerUnavailable", "Android speech recognition did not start."), false);
    }
}
