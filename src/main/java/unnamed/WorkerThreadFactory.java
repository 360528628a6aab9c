// Names the voice worker thread.
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class WorkerThreadFactory implements ThreadFactory {
    public final byte kind;

    public WorkerThreadFactory(byte kind) {
        this.kind = kind;
    }

    /**
     * Gives every thread it creates the same fixed name and leaves all other Thread settings at
     * their defaults.
     */
    @Override
    public Thread newThread(Runnable task) {
        return new Thread(task, "hermes-voice-worker");
    }
}
