// ErrorLog's reply forwarding under another label.
package unnamed;

public final class HttpCallback extends ErrorLog {
    public HttpCallback(Object callback, byte kind) {
        super(callback, kind);
    }
}
