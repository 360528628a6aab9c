// Stand-in for the Flutter embedding's activity plugin binding (FlutterEngineActivityPluginBinding):
// holds the activity and the listeners that the activity's results and intents are handed to.
package unnamed;

import android.app.Activity;
import android.content.Intent;

import java.util.HashSet;

public class ActivityBinding implements PermissionHolder {
    public final Activity activity;
    public final HashSet<RequestPermissionsResultListener> permissionResultListeners = new HashSet<>();
    public final HashSet<ActivityResultListener> activityResultListeners = new HashSet<>();
    public final HashSet<NewIntentListener> newIntentListeners = new HashSet<>();

    public interface ActivityResultListener {
        boolean onActivityResult(int requestCode, int resultCode, Intent data);
    }

    public interface NewIntentListener {
        boolean onNewIntent(Intent intent);
    }

    public ActivityBinding(Activity activity) {
        this.activity = activity;
    }

    /**
     * Flutter's ActivityPluginBinding also has removeRequestPermissionsResultListener and matching
     * remove methods for the other listener kinds; this stub has none.
     */
    public void addRequestPermissionsResultListener(RequestPermissionsResultListener listener) {
        permissionResultListeners.add(listener);
    }

    public void addActivityResultListener(ActivityResultListener listener) {
        activityResultListeners.add(listener);
    }

    public void addOnNewIntentListener(NewIntentListener listener) {
        newIntentListeners.add(listener);
    }

    // Each listener is asked in turn (over a copy, as listeners may remove themselves); true if one handled it.
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean handled = false;
        for (RequestPermissionsResultListener listener : new HashSet<>(permissionResultListeners)) {
            handled = listener.onRequestPermissionsResult(requestCode, permissions, grantResults) || handled;
        }
        return handled;
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean handled = false;
        for (ActivityResultListener listener : new HashSet<>(activityResultListeners)) {
            handled = listener.onActivityResult(requestCode, resultCode, data) || handled;
        }
        return handled;
    }

    public boolean onNewIntent(Intent intent) {
        boolean handled = false;
        for (NewIntentListener listener : new HashSet<>(newIntentListeners)) {
            handled = listener.onNewIntent(intent) || handled;
        }
        return handled;
    }
}
