// The app's activity: registers the real plugins and channel handlers on its engine (HostActivity,
// the Flutter activity stand-in, attaches them and forwards results and intents) and passes on the
// intents it is opened with (push tap, auto-reply open).
package com.hermesagent.hermes_android;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AccountOwner;
import unnamed.AttachmentPdfHandler;
import unnamed.AutoEventBus;
import unnamed.AutoReplyNotifier;
import unnamed.BubbleCallbackRegistry;
import unnamed.BubbleNotifier;
import unnamed.BubblesPlugin;
import unnamed.DispatchRunnable;
import unnamed.EngineBinding;
import unnamed.KeyValue;
import unnamed.ListenerRegistry;
import unnamed.MainThreadCallback;
import unnamed.MessageDispatcher;
import unnamed.MethodResult;
import unnamed.MobilePushManager;
import unnamed.PermissionResult;
import unnamed.PluginHandler;
import unnamed.PushListener;
import unnamed.PushPlugin;
import unnamed.SaveState;
import unnamed.SettingsHelper;
import unnamed.SharedPreferencesPlugin;
import unnamed.TaskRunnable;
import unnamed.UserCaHandler;
import unnamed.VoicePlugin;

/**
 * Wires the app's host side: configureFlutterEngine registers the plugins and the method channels,
 * the lifecycle methods route intents, and onActivityResult finishes the save-file picker flow.
 * Work shares one main-thread Handler and one single-thread executor, which runs voice-draft calls
 * and the picker copy. The autoReply registry sits in ListenerRegistry.activeOwners and
 * AutoEventBus.listeners only between its registration and onDestroy. onResume, onPause,
 * onActivityResult and onDestroy read voice, saveState, attachmentPdf or autoReply, which only
 * configureFlutterEngine sets, so it has to have run before them.
 */
public class MainActivity extends PermissionResult {
    /**
     * Channel names are this prefix plus a suffix, for example
     * "com.hermesagent.hermes_android/settings".
     */
    public static final String APP = "com.hermesagent.hermes_android/";
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One thread, so voice-draft calls and file copies run one at a time, in the order they were
     * submitted.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public ListenerRegistry autoReply;
    public VoicePlugin voice;
    public AttachmentPdfHandler attachmentPdf;
    public SaveState saveState;

    @Override
    public void configureFlutterEngine(EngineBinding engine) {
        AccountOwner owner = new AccountOwner();
        SharedPreferencesPlugin preferences = new SharedPreferencesPlugin(owner);
        addPlugin(preferences);
        addPlugin(new PushPlugin(owner, new PushListener() { }, preferences));
        voice = new VoicePlugin();
        addPlugin(voice);
        addPlugin(new BubblesPlugin());
        attachmentPdf = new AttachmentPdfHandler(this, messenger);
        BubbleCallbackRegistry bubbles = new BubbleCallbackRegistry(messenger, APP + "bubbles");
        bubbles.setMethodCallHandler((call, result) -> BubbleNotifier.handleMethodCall(this, call, result));
        // Static, so each activity that configures an engine replaces the previous channel here.
        BubbleNotifier.bubbleCallbacks = bubbles;
        // The conversation owner forwards auto-messaging state changes to Dart while this activity lives.
        autoReply = new ListenerRegistry();
        autoReply.channel = new BubbleCallbackRegistry(messenger, APP + "auto_reply");
        autoReply.channel.setMethodCallHandler(new PluginHandler(this, autoReply, (byte) 0));
        // Marked attached before it joins the two static lists; onDestroy clears the flag and
        // removes it from both.
        autoReply.attached = true;
        ListenerRegistry.activeOwners.add(autoReply);
        AutoEventBus.listeners.add(autoReply);
        // Each voice-draft call runs on the executor thread, with mainHandler and the result
        // passed along.
        new BubbleCallbackRegistry(messenger, APP + "voice_drafts").setMethodCallHandler((call, result) -> executor.execute(new DispatchRunnable(call, this, mainHandler, result, (byte) 7)));
        // The settings handler holds the activity only through a WeakReference.
        new BubbleCallbackRegistry(messenger, APP + "settings").setMethodCallHandler(new PluginHandler(new WeakReference<>(this), new SettingsHelper(this), (byte) 1));
        new BubbleCallbackRegistry(messenger, APP + "user_ca").setMethodCallHandler(new MessageDispatcher(new UserCaHandler(this, new MainThreadCallback(this, (byte) 0)), (byte) 0));
        saveState = new SaveState(this);
        new BubbleCallbackRegistry(messenger, APP + "files").setMethodCallHandler(new MessageDispatcher(saveState, (byte) 2));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launch intent gets the same handling as intents delivered later.
        handleIntent(getIntent());
    }

    // Voice capture is allowed only while the activity is visible.
    @Override
    protected void onResume() {
        super.onResume();
        voice.setForegroundActive(true);
    }

    @Override
    protected void onPause() {
        voice.setForegroundActive(false);
        super.onPause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest intent from now on.
        setIntent(intent);
        handleIntent(intent);
    }

    /**
     * Every intent goes to the push-tap handler as it is; only the AUTO_OPEN action also goes to
     * AutoReplyNotifier. Any exception is dropped, so a bad intent cannot break onCreate or
     * onNewIntent.
     */
    public void handleIntent(Intent intent) {
        try {
            MobilePushManager.instance.handleTapIntent(this, intent);
            if (intent != null && "com.hermesagent.hermes_android.AUTO_OPEN".equals(intent.getAction())) {
                AutoReplyNotifier.handleActionIntent(this, intent);
            }
        } catch (Exception ignored) {
        }
    }

    // The saveFile picker's answer: the pending file is copied to the chosen document off the main thread.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        KeyValue pending = (KeyValue) saveState.pending;
        // Only a result with request code 47011 while a save is pending is taken. pending is
        // cleared first, so a second result finds nothing. Its first item is the source file and
        // its second the MethodResult.
        if (requestCode != 47011 || pending == null) return;
        saveState.pending = null;
        MethodResult result = (MethodResult) pending.second;
        Uri uri = resultCode == RESULT_OK && data != null ? data.getData() : null;
        // A cancelled picker, or a result with no data or no URI, answers success with null.
        if (uri == null) {
            result.success(null);
            return;
        }
        executor.execute(() -> {
            // try-with-resources closes both streams. The outcome is posted to the main thread as
            // a task carrying either the URI or the exception.
            try (InputStream in = new FileInputStream((File) pending.first); OutputStream out = getContentResolver().openOutputStream(uri)) {
                in.transferTo(out);
                mainHandler.post(new TaskRunnable(result, uri, (byte) 8));
            } catch (Exception e) {
                mainHandler.post(new TaskRunnable(result, e, (byte) 9));
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Taking autoReply out of both static lists stops events from reaching this activity's
        // channel. shutdown lets queued tasks finish but accepts no new ones.
        super.onDestroy();
        attachmentPdf.close();
        autoReply.attached = false;
        ListenerRegistry.activeOwners.remove(autoReply);
        AutoEventBus.listeners.remove(autoReply);
        executor.shutdown();
    }
}
