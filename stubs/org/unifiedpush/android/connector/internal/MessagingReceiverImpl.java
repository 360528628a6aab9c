// Stand-in for the UnifiedPush connector's MessagingReceiver base: onReceive hands the intent to c()
// off the main thread (goAsync), and c() dispatches it by action to the subclass's callbacks.
package org.unifiedpush.android.connector.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.DispatchRunnable;

public abstract class MessagingReceiverImpl extends BroadcastReceiver {
    public static Boolean a = Boolean.FALSE;

    public abstract void onMessage(Context context, byte[] message, String instance);

    public abstract void onNewEndpoint(Context context, String endpoint, String instance);

    public abstract void onRegistrationFailed(Context context, String instance);

    public abstract void onUnregistered(Context context, String instance);

    @Override
    public void onReceive(Context context, Intent intent) {
        new Thread(new DispatchRunnable(this, context, intent, goAsync(), (byte) 5)).start();
    }

    public void c(Context context, Intent intent) {
        String instance = intent.getStringExtra("instance");
        switch (String.valueOf(intent.getAction())) {
            case "org.unifiedpush.android.connector.MESSAGE":
                onMessage(context, intent.getByteArrayExtra("bytesMessage"), instance);
                break;
            case "org.unifiedpush.android.connector.NEW_ENDPOINT":
                onNewEndpoint(context, intent.getStringExtra("endpoint"), instance);
                break;
            case "org.unifiedpush.android.connector.REGISTRATION_FAILED":
                onRegistrationFailed(context, instance);
                break;
            case "org.unifiedpush.android.connector.UNREGISTERED":
                onUnregistered(context, instance);
                break;
            default:
                break;
        }
    }
}
