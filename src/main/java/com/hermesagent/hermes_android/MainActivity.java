// The app's activity: registers the real plugins and channel handlers on its engine (HostActivity,
// the Flutter activity stand-in, attaches them and forwards results and intents) and passes on the
// intents it is opened with (push tap, auto-reply open).
package com.hermesagent.hermes_android;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AccountOwner;
import unnamed.AutoEventBus;
import unnamed.AutoReplyNotifier;
import unnamed.BubbleCallbackRegistry;
import unnamed.DispatchRunnable;
import unnamed.EngineBinding;
import unnamed.ListenerRegistry;
import unnamed.MobilePushManager;
import unnamed.PermissionResult;
import unnamed.PluginHandler;
import unnamed.PushListener;
import unnamed.PushPlugin;
import unnamed.SettingsHelper;
import unnamed.SharedPreferencesPlugin;

public class MainActivity extends PermissionResult {
    public static final String APP = "com.hermesagent.hermes_android/";
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public ListenerRegistry autoReply;

    @Override
    public void configureFlutterEngine(EngineBinding engine) {
        AccountOwner owner = new AccountOwner();
        SharedPreferencesPlugin preferences = new SharedPreferencesPlugin(owner);
        addPlugin(preferences);
        addPlugin(new PushPlugin(owner, new PushListener() { }, preferences));
        // The conversation owner forwards auto-messaging state changes to Dart while this activity lives.
        autoReply = new ListenerRegistry();
        autoReply.channel = new BubbleCallbackRegistry(messenger, APP + "auto_reply");
        autoReply.channel.setMethodCallHandler(new PluginHandler(this, autoReply, (byte) 0));
        autoReply.attached = true;
        ListenerRegistry.activeOwners.add(autoReply);
        AutoEventBus.listeners.add(autoReply);
        new BubbleCallbackRegistry(messenger, APP + "voice_drafts").setMethodCallHandler((call, result) -> executor.execute(new DispatchRunnable(call, this, mainHandler, result, (byte) 7)));
        new BubbleCallbackRegistry(messenger, APP + "settings").setMethodCallHandler(new PluginHandler(new WeakReference<>(this), new SettingsHelper(this), (byte) 1));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    public void handleIntent(Intent intent) {
        try {
            MobilePushManager.instance.handleTapIntent(this, intent);
            if (intent != null && "com.hermesagent.hermes_android.AUTO_OPEN".equals(intent.getAction())) {
                AutoReplyNotifier.handleActionIntent(this, intent);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        autoReply.attached = false;
        ListenerRegistry.activeOwners.remove(autoReply);
        AutoEventBus.listeners.remove(autoReply);
        executor.shutdown();
    }
}
