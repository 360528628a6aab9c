// A web view client and the pigeon API that forwards its callbacks to Dart.
package unnamed;

public final class WebViewClientHolder {
    public final WebViewClientPigeon client;

    public WebViewClientHolder(WebViewClientPigeon client) {
        this.client = client;
    }
}
