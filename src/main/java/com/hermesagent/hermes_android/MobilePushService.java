// The app's push service: the UnifiedPush receiver hands it new endpoints, messages and failures
// for an installation, and MobilePushManager verifies, stores and shows them.
package com.hermesagent.hermes_android;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import unnamed.MobilePushManager;
import unnamed.PushKeys;
import unnamed.PushMessage;
import unnamed.PushSubscription;

public class MobilePushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessage(PushMessage message, String instance) throws Exception {
        MobilePushManager.instance.handleMessage(this, message, instance);
    }

    public void onNewEndpoint(PushSubscription endpoint, String instance) throws Exception {
        MobilePushManager.instance.sendMessage(this, endpoint, instance);
    }

    public void onRegistrationFailed(String reason, String instance) throws Exception {
        MobilePushManager.instance.handleError(this, instance, reason);
    }

    public void onUnregistered(String instance) throws Exception {
        MobilePushManager.instance.handleError(this, instance, "unregistered");
    }

    // The receiver stand-in's callbacks (decrypted content; endpoint with its p256dh and auth keys).
    public void onMessage(Context context, byte[] message, String instance) throws Exception {
        onMessage(new PushMessage(message, true), instance);
    }

    public void onNewEndpoint(Context context, String endpoint, String p256dh, String auth, String instance) throws Exception {
        onNewEndpoint(new PushSubscription(endpoint, p256dh == null ? null : new PushKeys(p256dh, auth)), instance);
    }
}
