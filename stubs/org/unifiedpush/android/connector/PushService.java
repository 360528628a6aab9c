// Stand-in for the UnifiedPush connector's push service base: started by the connector's receiver
// with one distributor event (its content already decrypted, an endpoint with its p256dh and auth
// keys, a failure or an unregistration for the instance the app registered), it hands the event to
// the app's callback.
package org.unifiedpush.android.connector;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.PushKeys;
import unnamed.PushMessage;
import unnamed.PushSubscription;

public abstract class PushService extends Service {
    public abstract void onMessage(PushMessage message, String instance) throws Exception;

    public abstract void onNewEndpoint(PushSubscription endpoint, String instance) throws Exception;

    public abstract void onRegistrationFailed(String reason, String instance) throws Exception;

    public abstract void onUnregistered(String instance) throws Exception;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String instance = intent.getStringExtra("token");
        String p256dh = intent.getStringExtra("p256dh");
        try {
            switch (String.valueOf(intent.getStringExtra("event"))) {
                case "org.unifiedpush.android.connector.MESSAGE":
                    onMessage(new PushMessage(intent.getByteArrayExtra("bytesMessage"), true), instance);
                    break;
                case "org.unifiedpush.android.connector.NEW_ENDPOINT":
                    onNewEndpoint(new PushSubscription(intent.getStringExtra("endpoint"), p256dh == null ? null : new PushKeys(p256dh, intent.getStringExtra("auth"))), instance);
                    break;
                case "org.unifiedpush.android.connector.REGISTRATION_FAILED":
                    onRegistrationFailed(intent.getStringExtra("reason"), instance);
                    break;
                default:
                    onUnregistered(instance);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
