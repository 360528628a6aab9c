// Answers a channel result with a value on the thread that runs it.
package unnamed;

public final class SuccessRunnable implements Runnable {
    public final MethodResult result;
    public final Object value;
    public final byte kind;

    public SuccessRunnable(MethodResult result, Object value, byte kind) {
        this.result = result;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        result.success(value);
    }
}
