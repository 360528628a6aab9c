/*
 * Pairs a TaskContext with a Throwable and forwards each of the four context operations to the
 * wrapped delegate unchanged. Because plus returns the delegate's result, the combined context no
 * longer carries this wrapper or its throwable.
 */
package unnamed;

public final class FailedDelegate implements TaskContext {

    public final Throwable failure;
    public final TaskContext delegate;

    public FailedDelegate(final TaskContext delegate, final Throwable th) {
        this.delegate = delegate;
        this.failure = th;
    }

    @Override
    public TaskContext plus(final TaskContext context) {
        return this.delegate.plus(context);
    }

    @Override
    public Interceptor transform(final ContextKey key) {
        return this.delegate.transform(key);
    }

    @Override
    public TaskContext resolve(final ContextKey key) {
        return this.delegate.resolve(key);
    }

    @Override
    public Object apply(final Object obj, final Operation op) {
        return this.delegate.apply(obj, op);
    }
}
