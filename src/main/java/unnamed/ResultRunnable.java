// Answers a user CA call that read no certificates: variant 0 because the channel closed, any
// other because the read failed.
package unnamed;

public final class ResultRunnable implements Runnable {
    public final MethodResult result;
    public final byte variant;

    public ResultRunnable(MethodResult result, byte variant) {
        this.result = result;
        this.variant = variant;
    }

    @Override
    public void run() {
        if (variant == 0) {
            result.error("closed", "Android user CA channel is closed", null);
        } else {
            result.error("user_ca_unavailable", "Unable to read Android user CA certificates", null);
        }
    }
}
