// Reads a system setting from the global, secure or system table that the scope names.
package unnamed;

import android.content.ContentResolver;
import android.provider.Settings;

public final class SettingsLoader {
    public static String load(ContentResolver resolver, String key, String scope) {
        switch (scope) {
            case "global":
                return Settings.Global.getString(resolver, key);
            case "secure":
                return Settings.Secure.getString(resolver, key);
            default:
                return Settings.System.getString(resolver, key);
        }
    }
}
