// The shared scheduler that the IO dispatcher hands blocking work to.
package unnamed;

public final class SchedulerHolder {
    public static final SchedulerHolder INSTANCE = new SchedulerHolder();
    public final Scheduler scheduler = new Scheduler();

    public static final class Scheduler {
        public void dispatch(Runnable block, boolean blocking) {
            BackgroundExecutors.io.execute(block);
        }
    }
}
