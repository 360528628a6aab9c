// Reports a swallowed failure, and the Result failure helpers of the coroutine copies.
package unnamed;

import android.util.Log;

/**
 * Logs ignored failures as warnings, and wraps failures as ErrorWrapper values or rethrows them.
 */
public final class ErrorReporter {
    public static void report(Throwable throwable) {
        Log.w("hermes", "Ignored failure", throwable);
    }

    public static Object createFailure(Throwable cause) {
        return new ErrorWrapper(cause);
    }

    /**
     * Other results return normally; unchecked exceptions and errors are rethrown unchanged, and
     * checked ones are wrapped in RuntimeException.
     */
    public static void throwOnFailure(Object result) {
        if (result instanceof ErrorWrapper) {
            Throwable t = ((ErrorWrapper) result).exception;
            if (t instanceof RuntimeException) throw (RuntimeException) t;
            if (t instanceof Error) throw (Error) t;
            throw new RuntimeException(t);
        }
    }
}
