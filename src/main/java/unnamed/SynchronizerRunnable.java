/*
 * Runs one of two static RenderSynchronizer methods on the synchronizer given at construction:
 * kind 0 calls a, and any other kind calls c.
 */
package unnamed;

import org.webrtc.RenderSynchronizer;

public final class SynchronizerRunnable implements Runnable {

    public final byte kind;
    public final RenderSynchronizer synchronizer;

    public SynchronizerRunnable(RenderSynchronizer synchronizer, byte kind) {
        this.kind = kind;
        this.synchronizer = synchronizer;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                RenderSynchronizer.a(synchronizer);
                break;
            default:
                RenderSynchronizer.c(synchronizer);
                break;
        }
    }
}
