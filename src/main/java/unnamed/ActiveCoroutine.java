// A coroutine started at once (StandaloneCoroutine).
package unnamed;

public final class ActiveCoroutine extends BaseCoroutine {
    public final boolean active;

    public ActiveCoroutine(ExecutionContext context, boolean active) {
        super(context);
        this.active = active;
    }
}
