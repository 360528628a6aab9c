// Tells a state holder's listener of a new state.
package unnamed;

public final class StateNotifier implements Runnable {
    public final StateHolder holder;
    public final Object state;
    public final byte kind;

    public StateNotifier(StateHolder holder, Object state, byte kind) {
        this.holder = holder;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public void run() {
        // With no listener set, the state is dropped silently. The listener is read when run
        // executes, not when the notifier is built.
        if (holder.listener != null) {
            holder.listener.invoke(state);
        }
    }
}
