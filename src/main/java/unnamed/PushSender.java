// Unregisters an installation at its UnifiedPush distributor (connector's unregister broadcast).
package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * Sends the UnifiedPush unregister broadcast for one installation token to the distributor stored
 * in preferences.
 */
public final class PushSender {
    public static void unregister(Context context, String installation, HandlerHolder holder) {
        String distributor = context.getSharedPreferences("hermes_mobile_push", Context.MODE_PRIVATE).getString("distributor", null);
        // With no stored distributor, the method returns and no broadcast is sent.
        if (distributor == null) {
            return;
        }
        // Setting the package limits delivery to that distributor's app.
        context.sendBroadcast(new Intent("org.unifiedpush.android.distributor.UNREGISTER").setPackage(distributor)
                .putExtra("token", installation));
    }
}
