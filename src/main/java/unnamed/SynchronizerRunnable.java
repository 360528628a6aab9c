/*
 * Runs one of two static RenderSynchronizer methods on the synchronizer given at construction:
 * kind 0 runs its Choreographer set-up, and any other kind its frame-callback start. Both are private
 * lambdas in webrtc-sdk, so they are reached by reflection.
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
                runPrivate("lambda$new$0");
                break;
            default:
                runPrivate("lambda$registerListener$1");
                break;
        }
    }

    private void runPrivate(String name) {
        try {
            java.lang.reflect.Method method = RenderSynchronizer.class.getDeclaredMethod(name);
            method.setAccessible(true);
            method.invoke(synchronizer);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
