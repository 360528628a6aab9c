// Runs coroutine blocks; withParallelism gives a view that runs at most that many blocks at once.
package unnamed;

import java.util.ArrayDeque;

public abstract class TaskDispatcher {
    public abstract void dispatch(TaskContext context, Runnable block);

    /**
     * The view counts blocks handed to base in running. Once running reaches parallelism, new
     * blocks wait in queue, so with parallelism 0 or less every block only queues.
     */
    public TaskDispatcher withParallelism(int parallelism) {
        TaskDispatcher base = this;
        return new TaskDispatcher() {
            final ArrayDeque<Runnable> queue = new ArrayDeque<>();
            int running;

            @Override
            public void dispatch(TaskContext context, Runnable block) {
                synchronized (queue) {
                    if (running >= parallelism) {
                        queue.add(block);
                        return;
                    }
                    running++;
                }
                // Each task sent to base drains the queue after its own block, so a freed slot is
                // reused in place. running drops only when poll finds the queue empty, under the
                // lock that add uses. Example: with parallelism 2, a third dispatch queues and
                // runs after either earlier block ends.
                base.dispatch(context, () -> {
                    for (Runnable next = block; next != null; ) {
                        next.run();
                        synchronized (queue) {
                            next = queue.poll();
                            if (next == null) running--;
                        }
                    }
                });
            }
        };
    }
}
