// Moves the push settings of the older connector preferences into the distributor store, and
// keeps the registrations of the instances it moves.
package unnamed;

import java.util.LinkedHashMap;

public final class UnifiedPushMigration {
    public final DistributorStore distributorStore;
    public final LinkedHashMap<String, PushRegistration> registrations = new LinkedHashMap<>();

    public UnifiedPushMigration(DistributorStore distributorStore) {
        this.distributorStore = distributorStore;
    }
}
