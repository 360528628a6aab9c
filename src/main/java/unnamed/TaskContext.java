// A coroutine context with its element lookup, removal and fold.
package unnamed;

public interface TaskContext extends ExecutionContext {
    TaskContext plus(TaskContext context);

    Interceptor transform(ContextKey key);

    TaskContext resolve(ContextKey key);

    Object apply(Object initial, Operation operation);
}
