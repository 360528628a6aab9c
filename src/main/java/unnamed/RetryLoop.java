// Wake detection on the worker thread: loads the model and microphone, tells the session it
// listens, then reads audio frames until the model hears the wake word or a cancel arrives.
package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.LockSupport;

public final class RetryLoop {
    public final Supplier modelLoader;
    public final Supplier audioSourceLoader;
    public final WakeTask readySignal;
    public final AtomicBoolean cancelled = new AtomicBoolean(false);
    public volatile Thread workerThread;

    public RetryLoop(Supplier modelLoader, Supplier audioSourceLoader, WakeTask readySignal) {
        this.modelLoader = modelLoader;
        this.audioSourceLoader = audioSourceLoader;
        this.readySignal = readySignal;
    }

    public boolean listenForWakeWord(AudioSource source, WakeModel model) {
        short[] frame = new short[model.frameLength];
        while (!cancelled.get()) {
            int count = source.read(frame);
            if (count < 0) {
                throw new WakeError("recognizerAudio", "The microphone stopped delivering audio.");
            }
            if (count == 0) {
                // Nothing buffered yet: wait a frame's time, or until a cancel unparks this thread.
                LockSupport.parkNanos(TimeUnit.MILLISECONDS.toNanos(20));
            } else if (model.detect(frame, count)) {
                return true;
            }
        }
        return false;
    }
}
