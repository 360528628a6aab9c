// The pigeon API of download listeners, with the registrar it sends through.
package unnamed;

public class ListenerApi {
    public final InstanceState registrar;

    public ListenerApi(InstanceState registrar) {
        this.registrar = registrar;
    }
}
