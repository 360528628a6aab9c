// A saved push distributor and whether it acknowledged this app.
package unnamed;

public final class DistributorInfo {
    public final String name;
    public final boolean acknowledged;

    public DistributorInfo(String name, boolean acknowledged) {
        this.name = name;
        this.acknowledged = acknowledged;
    }
}
