// Opens the system settings pages and asks for the runtime permission behind a permission group
// for the settings channel.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public final class SettingsHelper {
    public final Context context;
    /** Whether this device has an accessibility settings page to open. */
    public final boolean canOpenAccessibility;

    public SettingsHelper(Context context) {
        this.context = context;
        canOpenAccessibility = new Intent("android.settings.ACCESSIBILITY_SETTINGS").resolveActivity(context.getPackageManager()) != null;
    }

    /** The runtime permission that a group names: notifications or microphone; null for any other group. */
    public static String permissionOf(String group) {
        switch (group) {
            case "notifications":
                return "android.permission.POST_NOTIFICATIONS";
            case "microphone":
                return "android.permission.RECORD_AUDIO";
            default:
                return null;
        }
    }

    /** Whether the group's permission is granted; a group without one is false. */
    public boolean isGranted(String group) {
        String permission = permissionOf(group);
        return permission != null && context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public Object openNotificationAccess(Activity activity) {
        return startSettings(activity, new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
    }

    /** Starts a settings page from the activity; false when the activity is gone. */
    public boolean startSettings(Activity activity, Intent intent) {
        if (activity == null) {
            return false;
        }
        activity.startActivity(intent);
        return true;
    }

    /** Asks for the group's permission; true when it is asked for, false without an activity or a permission. */
    public static Object requestPermission(Activity activity, String group) {
        String permission = permissionOf(group);
        if (activity == null || permission == null) {
            return false;
        }
        activity.requestPermissions(new String[]{permission}, 8144);
        return true;
    }
}
