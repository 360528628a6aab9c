// CoroutineScope(context).
package unnamed;

public final class Scopes {
    /**
     * Wraps the given context in a new Scope on every call.
     */
    public static Scope create(ExecutionContext context) {
        return new Scope(context);
    }
}
