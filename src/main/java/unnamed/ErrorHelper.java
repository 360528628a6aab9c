// The failure helpers of ErrorLog under another label.
package unnamed;

public final class ErrorHelper extends ErrorLog {
    public ErrorHelper(Object callback, byte kind) {
        super(callback, kind);
    }
}
