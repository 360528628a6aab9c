// Reads an owner's saved connections ("flutter.saved_connections" in the Flutter shared preferences)
// for MobilePushManager's enable check; set on the owner by PushPlugin when it attaches.
package unnamed;

import android.content.Context;

public final class MetadataSource {
    public final PushPlugin plugin;
    public final byte tag;

    public MetadataSource(PushPlugin plugin, byte tag) {
        this.plugin = plugin;
        this.tag = tag;
    }

    public Object read() {
        return plugin.preferencesPlugin.context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE).getAll().get("flutter.saved_connections");
    }
}
