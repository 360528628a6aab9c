// Makes a collector for a context, a buffer capacity and a handoff policy.
package unnamed;

public interface CollectorFactory {
    CollectorFactory create(TaskContext context, int capacity, Handoff handoff);
}
