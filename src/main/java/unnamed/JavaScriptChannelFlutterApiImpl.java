// A web view JavaScript channel and the pigeon API it posts messages through.
package unnamed;

public final class JavaScriptChannelFlutterApiImpl {
    public final ChannelApi api;

    public JavaScriptChannelFlutterApiImpl(ChannelApi api) {
        this.api = api;
    }
}
