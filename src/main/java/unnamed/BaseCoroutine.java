// A coroutine over a context; start records the start mode and the body it runs.
package unnamed;

public abstract class BaseCoroutine {
    public final ExecutionContext context;
    public StartMode mode;
    public SharingBlock body;

    public BaseCoroutine(ExecutionContext context) {
        this.context = context;
    }

    public void start(StartMode mode, BaseCoroutine receiver, SharingBlock body) {
        this.mode = mode;
        this.body = body;
    }
}
