// The shortcut saver found once, the shortcut listeners the app declares, and the report that a
// shortcut was used.
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutManager;

import java.util.ArrayList;

public final class ShortcutSaverHolder {
    public static volatile ShortcutSaver saver;

    /** The activities that declare a shortcut listener in their metadata. */
    public static ArrayList queryShortcuts(Context context) {
        ArrayList listeners = new ArrayList();
        Intent intent = new Intent("androidx.core.content.pm.SHORTCUT_LISTENER").setPackage(context.getPackageName());
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, PackageManager.GET_META_DATA)) {
            if (info.activityInfo.metaData != null && info.activityInfo.metaData.getString("androidx.core.content.pm.shortcut_listener_impl") != null) {
                listeners.add(info.activityInfo);
            }
        }
        return listeners;
    }

    public static void reportShortcutUsed(Context context, String id) {
        context.getSystemService(ShortcutManager.class).reportShortcutUsed(id);
    }
}
