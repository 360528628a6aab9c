// Exception with a string error code and an int detail.
package unnamed;

public class BaseError extends Exception {
    public final String errorCode;
    public final int detail;

    public BaseError(String errorCode, Exception cause, int detail) {
        super(errorCode, cause);
        this.errorCode = errorCode;
        this.detail = detail;
    }
}
