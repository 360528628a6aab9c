// Answers a failed voice-draft call with the voice_draft error on the thread that runs it.
package unnamed;

public final class ErrorRunnable implements Runnable {
    public final MethodResult result;
    public final byte kind;

    public ErrorRunnable(MethodResult result, byte kind) {
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void run() {
        result.error("voice_draft", "Voice draft operation failed.", null);
    }
}
