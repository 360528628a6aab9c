// Receives the reply and read actions of auto-messaging notifications and hands them to AutoReplyNotifier.
package com.hermesagent.hermes_android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.AutoReplyNotifier;

public class AutoMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            AutoReplyNotifier.handleActionIntent(context, intent);
        } catch (Exception e) {
            // A state that cannot be read or saved leaves the action unhandled, as a failed check does.
        }
    }
}
