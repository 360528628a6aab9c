/*
 * Connects a Flutter app to a native VoiceSessionManager. Attaching to the engine creates the
 * manager, registers a MessageDispatcher on the method channel and makes this object the event
 * channel's stream handler. The activity callbacks keep the host binding and a permission-result
 * listener. setForegroundActive, onListen and onCancel push a foreground flag down to the manager.
 * A single pending MethodResult carries an open microphone request until
 * onRequestPermissionsResult or a detach answers it, and static helpers check incoming call
 * arguments.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Build;
import android.speech.SpeechRecognizer;

import java.io.InputStream;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class VoicePlugin implements FlutterPlugin, ActivityAware, EventStreamHandler, RequestPermissionsResultListener {

    /**
     * Fixed set of event names built with StringUtils2.setOf; "nativeDetached" is the reason this
     * class passes to engine.closeAllOwners when it detaches from the engine.
     */
    public static final Set engineEvents = StringUtils2.setOf(new String[]{
        "user", "background", "routeChanged", "connectionChanged", "sessionChanged",
        "accountMutation", "permissionRevoked", "manualDictation", "manualReadAloud",
        "composerEdited", "attachmentAction", "manualSend", "voiceReplyDisabled",
        "disposed", "nativeDetached"});

    public BubbleCallbackRegistry methodChannel;
    public EventChannel eventChannel;
    /**
     * Set by onListen and cleared by onCancel and by engine detach.
     */
    public EventStreamSink eventSink;
    public Context context;
    /**
     * Created in onAttachedToEngine; every method here that reads it while null throws through
     * StringUtils2.throwUninitialized.
     */
    public VoiceSessionManager engine;
    /**
     * Non-null only between activity attach and detach; requestMicPermission needs it to reach the
     * Activity.
     */
    public PermissionHolder activityBinding;
    /**
     * At most one open permission request; it is cleared before or as soon as it is answered.
     */
    public MethodResult pendingPermission;
    /**
     * Last computed foreground state; onListen resends it after the manager was told false on
     * cancel.
     */
    public boolean foreground;

    @Override
    public final void onAttachedToEngine(FlutterPluginBinding binding) {
        this.context = binding.applicationContext;
        // The manager is built before the channel handlers are registered, so no method call from
        // Dart can reach an uninitialized engine.
        this.engine = new VoiceSessionManager(this.context, new MainThreadCallback(this, (byte) 4));

        BubbleCallbackRegistry registry = new BubbleCallbackRegistry(binding.binaryMessenger, "com.hermesagent.hermes_android/voice");
        registry.setMethodCallHandler(new MessageDispatcher(this, (byte) 22));
        this.methodChannel = registry;

        EventChannel channel = new EventChannel(binding.binaryMessenger, "com.hermesagent.hermes_android/voice/events");
        // Making this the stream handler routes the event sink through onListen and onCancel.
        channel.setStreamHandler(this);
        this.eventChannel = channel;
    }

    @Override
    public final void onDetachedFromEngine(FlutterPluginBinding binding) {
        this.foreground = false;
        VoiceSessionManager engine = this.engine;
        if (engine == null) {
            StringUtils2.throwUninitialized("engine");
            throw null;
        }
        // The guarded block below runs only once, because disposed stays true afterwards; closing
        // the owners releases an active recognizer.
        if (!engine.disposed) {
            engine.disposed = true;
            engine.foreground = false;
            engine.closeAllOwners("nativeDetached");
            if (engine.activeSession == null) {
                // The executor is shut down here only when stop left no active session.
                engine.executor.shutdown();
            }
        }
        MethodResult pending = this.pendingPermission;
        if (pending != null) {
            // The waiting caller is answered false rather than left without a reply.
            pending.success(false);
        }
        this.pendingPermission = null;
        BubbleCallbackRegistry channel = this.methodChannel;
        if (channel != null) {
            // Handlers are unregistered before the references are dropped, so the channels stop
            // calling into this plugin.
            channel.setMethodCallHandler(null);
        }
        EventChannel events = this.eventChannel;
        if (events != null) {
            events.setStreamHandler(null);
        }
        this.methodChannel = null;
        this.eventChannel = null;
        this.eventSink = null;
    }

    @Override
    public final void onAttachedToActivity(PermissionHolder binding) {
        this.activityBinding = binding;
        ((ActivityBinding) binding).addRequestPermissionsResultListener(this);
    }

    @Override
    public final void onDetachedFromActivityForConfigChanges() {
        // Config changes reuse the full detach and attach paths, so the listener and binding are
        // refreshed with the new activity.
        this.onDetachedFromActivity();
    }

    @Override
    public final void onReattachedToActivityForConfigChanges(PermissionHolder binding) {
        this.onAttachedToActivity(binding);
    }

    @Override
    public final void onDetachedFromActivity() {
        // Runs before activityBinding is cleared; with false the result is false no matter what
        // binding is held.
        this.setForegroundActive(false);
        PermissionHolder binding = this.activityBinding;
        if (binding != null) {
            ((HashSet) ((ActivityBinding) binding).permissionResultListeners).remove(this);
        }
        this.activityBinding = null;
        MethodResult pending = this.pendingPermission;
        if (pending != null) {
            pending.success(false);
        }
        this.pendingPermission = null;
    }

    public final void setForegroundActive(boolean active) {
        // Active only when requested and the activity exists and is neither finishing nor
        // destroyed; for example, true during finish yields false.
        boolean alive = active && this.activityBinding != null
            && !((HostActivity) ((ActivityBinding) this.activityBinding).activity).isFinishing()
            && !((HostActivity) ((ActivityBinding) this.activityBinding).activity).isDestroyed();
        this.foreground = alive;
        VoiceSessionManager engine = this.engine;
        if (engine != null) {
            engine.setForeground(alive);
        } else {
            StringUtils2.throwUninitialized("engine");
            throw null;
        }
    }

    @Override
    public final boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 14201 is the request code that requestMicPermission sends; any other code returns false
        // so other listeners can take it.
        if (requestCode != 14201) return false;
        MethodResult pending = this.pendingPermission;
        this.pendingPermission = null;
        if (pending != null) {
            // The reply comes from a fresh permission check, not from grantResults.
            pending.success(this.hasMicPermission());
        }
        return true;
    }

    @Override
    public final void onListen(Object arguments, EventSinkCallback events) {
        this.eventSink = (EventStreamSink) events;
        VoiceSessionManager engine = this.engine;
        if (engine != null) {
            engine.setForeground(this.foreground);
        } else {
            StringUtils2.throwUninitialized("engine");
            throw null;
        }
    }

    @Override
    public final void onCancel(Object arguments) {
        VoiceSessionManager engine = this.engine;
        if (engine != null) {
            // Only the manager hears false here; the foreground field is kept so the next onListen
            // can restore it.
            engine.setForeground(false);
        } else {
            StringUtils2.throwUninitialized("engine");
            throw null;
        }
        this.eventSink = null;
    }

    /**
     * Builds a six-entry map: API level, permission state, recognizer availability, on-device
     * availability, whether the wake assets are present, and whether the device supports a wake
     * ABI; it throws uninitialized when no context is attached.
     */
    public final Map getCapabilities() {
        KeyValue[] pairs = new KeyValue[6];
        Context context = this.context;
        if (context != null) {
            pairs[0] = new KeyValue("androidApi", Build.VERSION.SDK_INT);
            pairs[1] = new KeyValue("recordPermissionGranted", this.hasMicPermission());
            Context context2 = this.context;
            if (context2 != null) {
                pairs[2] = new KeyValue("sttAvailable", SpeechRecognizer.isRecognitionAvailable(context2));
                pairs[3] = new KeyValue("onDeviceSttAvailable",
                    Build.VERSION.SDK_INT < Build.VERSION_CODES.S ? null
                        : SpeechRecognizer.isOnDeviceRecognitionAvailable(context2));
                // Every wake asset has to open and hold at least one byte.
                AssetManager assets = context2.getAssets();
                boolean assetsPresent = true;
                for (Object name : WakeAssets.assetFiles.keySet()) {
                    boolean present;
                    // Try-with-resources closes each stream; an open or read failure counts as
                    // missing, and the loop stops at the first missing asset, so later assets are
                    // not opened.
                    try (InputStream stream = assets.open((String) name)) {
                        present = stream.available() > 0;
                    } catch (Exception e) {
                        present = false;
                    }
                    if (!present) {
                        assetsPresent = false;
                        break;
                    }
                }
                KeyValue wakeAssets = new KeyValue("wakeAssetsPresent", assetsPresent);
                pairs[4] = wakeAssets;
                boolean abiSupported = false;
                // True as soon as any ABI the device supports appears in WakeAssets.supportedAbis.
                for (String abi : Build.SUPPORTED_ABIS) {
                    if (WakeAssets.supportedAbis.contains(abi)) {
                        abiSupported = true;
                        break;
                    }
                }
                pairs[5] = new KeyValue("wakeSupportedAbi", abiSupported);
                return MapUtils.mapOf(pairs);
            }
            StringUtils2.throwUninitialized("context");
            throw null;
        }
        StringUtils2.throwUninitialized("context");
        throw null;
    }

    public final boolean hasMicPermission() {
        Context context = this.context;
        if (context != null) {
            // A result of 0 is PackageManager.PERMISSION_GRANTED.
            return context.checkSelfPermission("android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED;
        }
        StringUtils2.throwUninitialized("context");
        throw null;
    }

    /**
     * Replies true at once when the permission is held; otherwise it stores the result and asks
     * the activity, with the answer arriving in onRequestPermissionsResult.
     */
    public final void requestMicPermission(MethodResult result) {
        PermissionHolder binding = this.activityBinding;
        if (binding == null) {
            throw new VoiceError("notForeground", "Open the app before granting microphone access.");
        }
        Activity activity = (HostActivity) ((ActivityBinding) binding).activity;
        if (!this.foreground || activity.isFinishing() || activity.isDestroyed()) {
            throw new VoiceError("notForeground", "Microphone permission can only be requested in the visible app.");
        }
        // The busy check comes before the grant check, so a second call fails with audioBusy even
        // if the permission is already held.
        if (this.pendingPermission != null) {
            throw new VoiceError("audioBusy", "A microphone permission request is already open.");
        } else if (this.hasMicPermission()) {
            result.success(true);
        } else {
            this.pendingPermission = result;
            try {
                activity.requestPermissions(new String[]{"android.permission.RECORD_AUDIO"}, 14201);
            } catch (RuntimeException exception) {
                // Clears the pending slot so that a later request is not refused as busy.
                this.pendingPermission = null;
                result.error("permissionDenied", "Android could not request microphone access.", null);
            }
        }
    }

    /**
     * Requires a non-negative generation and a valid ownerId; for example, generation -1 goes to
     * Requirements.fail.
     */
    public static final VoiceSessionKey readSession(MethodCall call) {
        long generation = getLong(call, "generation");
        if (generation >= 0L) {
            return new VoiceSessionKey(generation, readString(call, "ownerId"));
        }
        Requirements.fail("Failed requirement.");
        return null;
    }

    public static final long getLong(MethodCall call, String key) {
        Object argument = call.argument(key);
        // Accepts only Integer or Long, widened to long; an Integer 5 gives 5L, while null, Double
        // or String fail.
        if (!(argument instanceof Integer) && !(argument instanceof Long)) {
            Requirements.fail("Failed requirement.");
            return 0L;
        } else {
            return ((Number) argument).longValue();
        }
    }

    public static final String readString(MethodCall call, String key) {
        Object argument = call.argument(key);
        // Must be a non-blank String of at most 256 characters.
        if ((argument instanceof String) && (!StringUtils.isBlank((CharSequence) argument)) && ((String) argument).length() <= 256) {
            return (String) argument;
        }
        Requirements.fail("Failed requirement.");
        return null;
    }

    public static final String readLocaleId(MethodCall call) {
        Object argument = call.argument("localeId");
        // Unlike readString, this allows null and blank strings; any non-String value or one
        // longer than 256 characters fails.
        if (argument == null || (argument instanceof String) && ((String) argument).length() <= 256) {
            return (String) argument;
        }
        Requirements.fail("Failed requirement.");
        return null;
    }
}
