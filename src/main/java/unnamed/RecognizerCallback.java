// The callback a recognition controller reports to, pointing back to its host.
package unnamed;

public final class RecognizerCallback {
    public final Object host;
    public final byte kind;

    public RecognizerCallback(Object host, byte kind) {
        this.host = host;
        this.kind = kind;
    }
}
