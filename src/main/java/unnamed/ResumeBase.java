// A handler run when its job completes or is cancelled; it reads the job's final state.
package unnamed;

public abstract class ResumeBase {
    /** The job this handler is installed on; its state is a Failure when it ended with an exception. */
    public interface Job {
        Object getState();
    }

    public Job job;

    public Job getJob() {
        return job;
    }

    public abstract boolean isCancellable();

    public abstract void onCancelled(Throwable e);
}
