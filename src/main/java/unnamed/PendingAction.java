// An action a GuardedDispatcher runs.
package unnamed;

public interface PendingAction extends Runnable {
}
