/*
 * Exception that passes an error code, cause and int to BaseError.
 */
package unnamed;

public final class ErrorWithCode extends BaseError {
    public ErrorWithCode(String errorCode, Exception exception, int i) {
        super(errorCode, exception, i);
    }
}
