// The push distributor saved in preferences, and whether it acknowledged this app.
package unnamed;

import android.content.SharedPreferences;

/**
 * Keeps the chosen push distributor's name and an acknowledgement flag in shared preferences;
 * saving a name clears the flag, and acknowledging sets it only for that name.
 */
public final class DistributorStore {
    public final SharedPreferences preferences;

    public DistributorStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Both keys go in one edit, so a newly saved distributor always starts unacknowledged; apply
     * writes in the background.
     */
    public void saveDistributor(String name) {
        preferences.edit().putString("distributor", name).putBoolean("distributor_ack", false).apply();
    }

    public void acknowledgeDistributor(String name) {
        // An acknowledgement for any other name, or when no name is saved, changes nothing.
        if (name.equals(preferences.getString("distributor", null))) {
            preferences.edit().putBoolean("distributor_ack", true).apply();
        }
    }

    public DistributorInfo getDistributor() {
        // With no saved name the result is null rather than an info object.
        String name = preferences.getString("distributor", null);
        return name == null ? null : new DistributorInfo(name, preferences.getBoolean("distributor_ack", false));
    }
}
