// A push registration: its distributor, connector token and instance.
package unnamed;

public final class PushRegistration {
    public final String distributor;
    public final String connector;
    public final PushInstance instance;

    public PushRegistration(String distributor, String connector, PushInstance instance) {
        this.distributor = distributor;
        this.connector = connector;
        this.instance = instance;
    }
}
