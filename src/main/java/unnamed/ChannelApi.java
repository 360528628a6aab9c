// The pigeon API of JavaScript channels, with the registrar it sends through.
package unnamed;

public final class ChannelApi extends ListenerApi {
    public ChannelApi(InstanceState registrar) {
        super(registrar);
    }
}
