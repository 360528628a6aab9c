/*
 * A Runnable that, when run, opens or closes the render window of its stored EglThread, chosen by
 * kind: 0 opens it, and any other value closes it (through the public methods that post the same work).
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
                this.thread.onRenderWindowOpen();
                break;
            default:
                this.thread.onRenderWindowClose();
        }
    }
}
