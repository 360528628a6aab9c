// A coroutine started on demand (LazyStandaloneCoroutine).
package unnamed;

public final class LazyCoroutine extends BaseCoroutine {
    public final SharingBlock block;

    public LazyCoroutine(ExecutionContext context, SharingBlock block) {
        super(context);
        this.block = block;
    }
}
