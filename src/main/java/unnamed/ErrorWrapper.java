// A caught failure held as a value (Kotlin Result.Failure), so callers test `instanceof ErrorWrapper`.
package unnamed;

public final class ErrorWrapper {
    public final Throwable exception;

    public ErrorWrapper(Throwable exception) {
        this.exception = exception;
    }
}
