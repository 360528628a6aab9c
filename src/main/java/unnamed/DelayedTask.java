// Runs a task handed on to another thread.
package unnamed;

public final class DelayedTask implements Runnable {
    public final Runnable task;
    public final byte kind;

    public DelayedTask(Runnable task, byte kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        task.run();
    }
}
