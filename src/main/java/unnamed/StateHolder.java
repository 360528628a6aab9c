// A state value, the listener told of each new one and the handler that tells it.
package unnamed;

public final class StateHolder {
    public Object state;
    public Object callbackHandler;
    public InvokeClosure listener;
}
