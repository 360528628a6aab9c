// Registers an installation with a UnifiedPush distributor (connector's register broadcast).
package unnamed;

import android.content.Context;
import android.content.Intent;

public final class VoidMethodRef {
    public void subscribe(Context context, String distributor, String installation, String vapid) {
        // setPackage makes the broadcast explicit, so only the chosen distributor's package
        // receives it. The sender's own package name goes with it as application, next to the
        // token and vapid extras.
        context.sendBroadcast(new Intent("org.unifiedpush.android.distributor.REGISTER").setPackage(distributor)
                .putExtra("token", installation).putExtra("application", context.getPackageName()).putExtra("vapid", vapid));
    }
}
