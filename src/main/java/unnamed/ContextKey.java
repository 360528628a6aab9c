// The key of a coroutine context element.
package unnamed;

public interface ContextKey {
}
