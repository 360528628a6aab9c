// Holds one object for a caller: a target (keystore, context, ...) or a delegate chosen by a kind.
package unnamed;

public final class HandlerHolder {
    public final Object target;
    public final Object delegate;
    public final byte kind;

    public HandlerHolder(Object target) {
        this.target = target;
        this.delegate = target;
        this.kind = 0;
    }

    public HandlerHolder(byte kind) {
        this.target = null;
        this.delegate = null;
        this.kind = kind;
    }
}
