/*
 * A Runnable that, when run, passes its stored EglThread to a static EglThread method chosen by
 * kind: 0 calls c, and any other value calls d.
 */
package unnamed;

import org.webrtc.EglThread;

public final class EglThreadTask implements Runnable
{
    public final byte kind;
    public final EglThread thread;

	public EglThreadTask(final EglThread thread, final byte kind) {
        this.kind = kind;
        this.thread = thread;
    }

    @Override
    public final void run() {
        switch(this.kind) {
            case 0:
                EglThread.c(this.thread);
                break;
            default:
                EglThread.d(this.thread);
        }
    }
}
