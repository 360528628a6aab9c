// Stand-in for the UnifiedPush connector's receiver (declared in the app's manifest, as the
// connector's manifest would): onReceive hands the distributor's broadcast to handleEvent() off the main
// thread (goAsync), and handleEvent() starts the app's push service (the service that filters PUSH_EVENT) with it.
package org.unifiedpush.android.connector.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import unnamed.DispatchRunnable;

public class MessagingReceiverImpl extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        new Thread(new DispatchRunnable(this, context, intent, goAsync(), (byte) 5)).start();
    }

    public void handleEvent(Context context, Intent intent) {
        Intent event = new Intent("org.unifiedpush.android.connector.PUSH_EVENT").setPackage(context.getPackageName());
        ResolveInfo service = context.getPackageManager().resolveService(event, 0);
        if (service != null) {
            context.startService(event.setClassName(context, service.serviceInfo.name).putExtras(intent).putExtra("event", intent.getAction()));
        }
    }
}
