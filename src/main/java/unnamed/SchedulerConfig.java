// Sizes of the shared scheduler: the IO pool grows to 64 threads or the core count if larger.
package unnamed;

public final class SchedulerConfig {
    public static final int maxPoolSize = Math.max(64, Runtime.getRuntime().availableProcessors());
}
