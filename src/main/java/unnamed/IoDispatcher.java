/*
 * Singleton dispatcher, printed as Dispatchers.IO, that ignores the task context and passes every
 * block to the shared scheduler with the flag true.
 */
package unnamed;

public final class IoDispatcher extends TaskDispatcher {
    public static final IoDispatcher INSTANCE;

    @Override
    public final void dispatch(TaskContext context, Runnable block) {
        SchedulerHolder.INSTANCE.scheduler.dispatch(block, true);
    }

    @Override
    public final TaskDispatcher withParallelism(int parallelism) {
        Closeables.checkParallelism(parallelism);
        // A limit at or above maxPoolSize returns this same instance; only smaller limits go to
        // the base implementation.
        if (parallelism >= SchedulerConfig.maxPoolSize) return this;

        return super.withParallelism(parallelism);
    }

    @Override
    public final String toString() {
        return "Dispatchers.IO";
    }

    static {
        IoDispatcher instance = new IoDispatcher();
        INSTANCE = instance;
    }
}
