// A coroutine scope holding its context.
package unnamed;

public final class Scope {
    public final ExecutionContext context;

    public Scope(ExecutionContext context) {
        this.context = context;
    }

    public ExecutionContext getContext() {
        return context;
    }
}
