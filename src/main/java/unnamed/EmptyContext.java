// The empty coroutine context (kotlin EmptyCoroutineContext).
package unnamed;

public final class EmptyContext implements ExecutionContext {
    public static final EmptyContext INSTANCE = new EmptyContext();
}
