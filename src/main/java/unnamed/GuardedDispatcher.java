// Runs actions on its thread against state that is prepared under the state's lock.
package unnamed;

public final class GuardedDispatcher {
    public final HandlerHolder threadGuard;
    public final GuardedState state;

    public GuardedDispatcher(HandlerHolder threadGuard, GuardedState state) {
        this.threadGuard = threadGuard;
        this.state = state;
    }
}
