// A coroutine context (kotlin CoroutineContext): elements looked up by key, combined with plus.
package unnamed;

public interface ExecutionContext {
    default Object get(Object key) { return null; }

    default ExecutionContext plus(ExecutionContext other) { return ContextUtils.merge(this, other, true); }
}
