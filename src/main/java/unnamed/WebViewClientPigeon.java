// The pigeon API of web view clients, with the registrar state it sends through.
package unnamed;

public final class WebViewClientPigeon {
    public final InstanceState state;

    public WebViewClientPigeon(InstanceState state) {
        this.state = state;
    }
}
