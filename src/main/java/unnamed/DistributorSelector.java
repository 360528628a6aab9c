// UnifiedPush distributor choice: installed distributors are the apps that receive the connector's
// register broadcast; the chosen one is remembered for unregistering.
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DistributorSelector {
    public static final VoidMethodRef subscribeMethod = new VoidMethodRef();
    public static final Lister listDistributorsMethod = DistributorSelector::distributors;

    public interface Lister {
        List<String> invoke(Context context);
    }

    public static List<String> distributors(Context context) {
        List<String> names = new ArrayList<>();
        for (ResolveInfo info : context.getPackageManager().queryBroadcastReceivers(new Intent("org.unifiedpush.android.distributor.REGISTER"), 0)) {
            names.add(info.activityInfo.packageName);
        }
        return names;
    }

    public static Object transportOptions(Context context) {
        return Collections.singletonMap("distributors", distributors(context));
    }

    // Errors name a code for Dart: IllegalStateMessageException's message becomes the error code.
    public static String resolveDistributor(Context context, String distributor) {
        if (!distributors(context).contains(distributor)) {
            throw new IllegalStateMessageException("distributor_unavailable");
        }
        context.getSharedPreferences("hermes_mobile_push", Context.MODE_PRIVATE).edit().putString("distributor", distributor).commit();
        return distributor;
    }
}
