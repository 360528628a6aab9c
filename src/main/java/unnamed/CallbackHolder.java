// Holds the callback a CallbackTask delivers to.
package unnamed;

public class CallbackHolder {
    public Object callback;
}
