// A pending account change: the owner and the connections it changes (value equality).
package unnamed;

import java.util.Objects;
import java.util.Set;

/**
 * Pairs an owner with a set of connection names and compares by value, so equal changes match in
 * hash sets and maps.
 */
public final class ConnectionChange {
    public final AccountOwner owner;
    public final Set<String> connections;

    public ConnectionChange(AccountOwner owner, Set<String> connections) {
        this.owner = owner;
        this.connections = connections;
    }

    /**
     * Owners match only by reference, while the sets go through Objects.equals, so a null set
     * equals only another null set.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof ConnectionChange && ((ConnectionChange) other).owner == owner
                && Objects.equals(((ConnectionChange) other).connections, connections);
    }

    /**
     * Hashes the same two fields that equals compares, so equal changes land in the same bucket.
     */
    @Override
    public int hashCode() {
        return Objects.hash(owner, connections);
    }
}
