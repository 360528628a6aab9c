// State guarded by one lock, brought up to date by prepare() before each action.
package unnamed;

public abstract class GuardedState {
    public final Object lock = new Object();

    public abstract void prepare();
}
