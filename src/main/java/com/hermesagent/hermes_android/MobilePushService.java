// The app's push service: the UnifiedPush connector starts it with new endpoints, messages and
// failures for an installation, and MobilePushManager verifies, stores and shows them.
package com.hermesagent.hermes_android;

import org.unifiedpush.android.connector.PushService;

import unnamed.MobilePushManager;
import unnamed.PushMessage;
import unnamed.PushSubscription;

public class MobilePushService extends PushService {
    @Override
    public void onMessage(PushMessage message, String instance) throws Exception {
        MobilePushManager.instance.handleMessage(this, message, instance);
    }

    @Override
    public void onNewEndpoint(PushSubscription endpoint, String instance) throws Exception {
        MobilePushManager.instance.sendMessage(this, endpoint, instance);
    }

    @Override
    public void onRegistrationFailed(String reason, String instance) throws Exception {
        MobilePushManager.instance.handleError(this, instance, reason);
    }

    @Override
    public void onUnregistered(String instance) throws Exception {
        MobilePushManager.instance.handleError(this, instance, "unregistered");
    }
}
