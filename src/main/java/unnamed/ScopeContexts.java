// Context of the global scope (empty).
package unnamed;

public final class ScopeContexts {
    public static final ExecutionContext DEFAULT = EmptyContext.INSTANCE;
}
