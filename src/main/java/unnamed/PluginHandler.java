/*
 * One class serves several unrelated callback roles: each interface method casts primary and
 * secondary to the types its role needs, and onMethodCall also branches on kind. The
 * method-channel branches handle conversation notification actions for kind 0, push messaging for
 * kind 6 and settings and permission screens for every other kind, each turning failures into a
 * reply. The kind and both objects must be paired consistently by the caller, since a mismatch
 * only shows up as a ClassCastException when a method runs.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.security.GeneralSecurityException;
import java.util.LinkedHashSet;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

public final class PluginHandler implements ResultAcceptor, ValueMatcher, Invokable, ByteReader, Callback {
    /**
     * Selects the onMethodCall branch: 0, 6, or the default branch for any other value. The other
     * interface methods ignore it.
     */
    public final byte kind;
    public final Object secondary;
    public final Object primary;

    /**
     * The context lands in secondary and obj in primary, the reverse of the argument order in the
     * other constructor.
     */
    public PluginHandler(Context context, Object obj, byte kind) {
        this.kind = kind;
        this.secondary = context;
        this.primary = obj;
    }

    public PluginHandler(Object primary, Object secondary, byte kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Forwards the pair's two values and the stored params to the Notifier passed in.
     */
    @Override
    public final void accept(Object obj) {
        PairHolder pair = (PairHolder) this.primary;
        ActionParams params = (ActionParams) this.secondary;
        ((Notifier) obj).dispatch(pair.first, pair.second, params);
    }

    /**
     * Wraps responder together with the host's listener and attaches the result to the holder
     * along with the stored target.
     */
    @Override
    public final void bindResult(Object obj, Responder responder) {
        ActionHost host = (ActionHost) this.primary;
        TrackPlayer target = (TrackPlayer) this.secondary;
        Holder holder = (Holder) obj;
        PhoneControlHelper helper = new PhoneControlHelper(responder, host.listener);
        ((ResponseTarget) holder).attach(target, helper);
    }

    /**
     * Maps keyType.kind to the key class used for loading: 0, 1 and 2 each have their own class,
     * and every other value falls back to the default class. For example, kind 7 loads as
     * DefaultKeyType. Load errors from the store surface as GeneralSecurityException.
     */
    public final Object decodeKey(KeyInput input) throws GeneralSecurityException {
        KeyLoader store = (KeyLoader) this.primary;
        KeySelector keyType = (KeySelector) this.secondary;
        StringUtils2 data = input.data;
        Class keyClass;
        switch (keyType.kind) {
            case 0:
                keyClass = AesEaxKeyType.class;
                break;
            case 1:
                keyClass = SecondaryKeyType.class;
                break;
            case 2:
                keyClass = TertiaryKeyType.class;
                break;
            default:
                keyClass = DefaultKeyType.class;
                break;
        }
        return store.load(data, keyClass);
    }

    /**
     * Registers a device callback with the system AudioManager so events are delivered on the
     * holder's handler. The manager and listener are returned together in one registration.
     */
    public final AudioRegistration registerDeviceCallback(Function1 function1) {
        Context context = (Context) this.secondary;
        Handler handler = ((HandlerSource) this.primary).handler;
        context.getClass();
        handler.getClass();
        Object systemService = context.getSystemService("audio");
        systemService.getClass();
        AudioManager am = (AudioManager) systemService;
        AudioDeviceListener listener = new AudioDeviceListener(function1, (byte) 2);
        am.registerAudioDeviceCallback(listener, handler);
        return new AudioRegistration(am, listener);
    }

    /**
     * Scores a candidate as 1 or 0. The name must equal either the app's name or the name from
     * nameOf, and only then are compatibility and support checked. Example: a matching name that
     * is compatible but not supported still scores 0.
     */
    @Override
    public final int matchScore(Object obj) {
        Context context = (Context) this.secondary;
        AppInfo appInfo = (AppInfo) this.primary;
        CipherParams params = (CipherParams) obj;
        String name = params.name;
        if (!name.equals(appInfo.name) && !name.equals(PackageNameKt.nameOf(appInfo))) {
            return 0;
        }
        return (params.isCompatible(context, appInfo, false) && params.supports(appInfo)) ? 1 : 0;
    }

    /**
     * Acts only when the factory has a focus target. It encodes a transfer id from the timeline
     * and target and builds an entry for the slot named by params.slot. Slots 0 and 2 both fill
     * firstEntry, and any slot outside 0 to 3 leaves every entry as it was.
     */
    @Override
    public final void invoke(Object obj) {
        ResultFactory factory = (ResultFactory) this.primary;
        ActionParams params = (ActionParams) this.secondary;
        ResponseTarget target = (ResponseTarget) (Holder) obj;
        target.getClass();
        FocusTarget focusTarget = factory.focusTarget;
        if (focusTarget != null) {
            AppInfo app = params.app;
            app.getClass();
            int section = params.section;
            Codec codec = target.codec;
            Timeline timeline = factory.timeline;
            focusTarget.getClass();
            String transferId = codec.encode(timeline, focusTarget);
            EntryBuilder entry = new EntryBuilder(section, app, transferId);
            switch (params.slot) {
                case 0:
                case 2:
                    target.firstEntry = entry;
                    break;
                case 1:
                    target.secondEntry = entry;
                    break;
                case 3:
                    target.thirdEntry = entry;
                    break;
            }
        }
    }

    /**
     * Each branch catches failures within its own handling and replies through result.
     */
    @Override
    public final void onMethodCall(MethodCall call, MethodResult result) {
        switch (this.kind) {
            case 0:
                {
                    ListenerRegistry registry = (ListenerRegistry) this.primary;
                    Context context = (Context) this.secondary;
                    LinkedHashSet owners = ListenerRegistry.activeOwners;
                    call.getClass();
                    try {
                        // A detached registry throws here, and the catch below turns that into the
                        // auto_unavailable error.
                        if (!registry.attached) {
                            throw new IllegalStateException("Detached conversation owner");
                        }
                        Object arguments = call.arguments;
                        Map map;
                        // Arguments that are not a map are treated as an empty map. Lookups then
                        // return null, so required keys fail their getClass check and also end in
                        // the generic error.
                        if (arguments instanceof Map) {
                            map = (Map) arguments;
                        } else {
                            map = null;
                        }
                        if (map == null) {
                            map = EmptyMap.INSTANCE;
                        }
                        Object reply;
                        switch (call.method) {
                            case "current":
                                {
                                    Object token = map.get("token");
                                    token.getClass();
                                    reply = AutoReplyNotifier.isClaimed(context, (String) token);
                                    break;
                                }
                            case "cancelAll":
                                AutoReplyNotifier.cancelByConnections(context, null);
                                reply = null;
                                break;
                            case "claim":
                                reply = AutoReplyNotifier.claimPendingReply(context);
                                break;
                            case "cancel":
                                {
                                    Object id = map.get("id");
                                    id.getClass();
                                    AutoReplyNotifier.dismissNotification(context, ((Number) id).intValue());
                                    reply = null;
                                    break;
                                }
                            case "finish":
                                {
                                    Object token = map.get("token");
                                    token.getClass();
                                    String tokenKey = (String) token;
                                    context.getClass();
                                    // The token's entry is removed under a lock on the push
                                    // manager instance, so this load, modify and save does not
                                    // interleave with other code synchronized on the same object.
                                    // A missing auto_notifications object is created and attached
                                    // first.
                                    synchronized (MobilePushManager.instance) {
                                        JSONObject state = AutoStateStore.load(context);
                                        JSONObject notifications = state.optJSONObject("auto_notifications");
                                        if (notifications == null) {
                                            notifications = new JSONObject();
                                            state.put("auto_notifications", notifications);
                                        }
                                        notifications.remove(tokenKey);
                                        AutoStateStore.save(context, state);
                                    }
                                    reply = null;
                                    break;
                                }
                            case "ticket":
                                reply = AutoReplyNotifier.getAutoEpoch(context, map);
                                break;
                            case "show":
                                reply = AutoReplyNotifier.postAutoNotification(context, map);
                                break;
                            // Unknown methods are answered with notImplemented and skip the
                            // success reply.
                            default:
                                ((ReplyResult) result).notImplemented();
                                return;
                        }
                        ((ReplyResult) result).success(reply);
                    } catch (Exception unused) {
                        ((ReplyResult) result).error("auto_unavailable", "Conversation action unavailable. Open Ares to review; do not resend an uncertain reply.", null);
                    }
                    return;
                }
            case 6:
                {
                    PushPlugin plugin = (PushPlugin) this.primary;
                    AccountOwner owner = plugin.key;
                    FlutterPluginBinding binding = (FlutterPluginBinding) this.secondary;
                    call.getClass();
                    String method = call.method;
                    // The specific exception is caught before Exception so that its message
                    // becomes the error code; every other failure maps to the fixed mobile_push
                    // code.
                    try {
                        // A permission request needs an activity-bound permission result. With no
                        // activity or no target, the reply is false.
                        if (method.equals("permission")) {
                            PermissionHolder holder = plugin.activity;
                            PermissionResult permissionState;
                            if (holder != null) {
                                permissionState = (PermissionResult) ((ActivityBinding) holder).activity;
                            } else {
                                permissionState = null;
                            }
                            if (permissionState == null) {
                                ((ReplyResult) result).success(Boolean.FALSE);
                            } else {
                                MobilePushManager.instance.requestNotificationPermission(permissionState, result, owner);
                            }
                        } else {
                            MobilePushManager manager = MobilePushManager.instance;
                            Context context = binding.applicationContext;
                            context.getClass();
                            Object arguments = call.arguments;
                            Map map;
                            if (arguments instanceof Map) {
                                map = (Map) arguments;
                            } else {
                                map = null;
                            }
                            // All other methods go to the push manager with the context and the
                            // arguments, or with an empty map when they are not a map. Its return
                            // value becomes the success reply.
                            Object value = manager.handleMethod(context, method, map == null ? EmptyMap.INSTANCE : map, owner);
                            ((ReplyResult) result).success(value);
                        }
                    } catch (IllegalStateMessageException ex) {
                        ((ReplyResult) result).error(ex.message, "Push transport selection requires attention.", null);
                    } catch (Exception ex) {
                        ((ReplyResult) result).error("mobile_push", "Mobile push operation failed safely. Check consent, permission and distributor.", null);
                    }
                    return;
                }
            default:
                {
                    // The activity is held weakly and may already be gone, so null can reach the
                    // settings helper.
                    Reference activityRef = (WeakReference) this.primary;
                    SettingsHelper settings = (SettingsHelper) this.secondary;
                    call.getClass();
                    Activity activity = (Activity) activityRef.get();
                    switch (call.method) {
                        case "openNotificationAccessSettings":
                            {
                                // Each settings action wraps a thrown error in ErrorWrapper and
                                // replies false in that case, so these four calls never reply with
                                // an error.
                                Object value;
                                try {
                                    value = settings.openNotificationAccess(activity);
                                } catch (Throwable th) {
                                    value = new ErrorWrapper(th);
                                }
                                ((ReplyResult) result).success(value instanceof ErrorWrapper ? Boolean.FALSE : value);
                                return;
                            }
                        case "openAccessibilitySettings":
                            {
                                Object value;
                                try {
                                    // When canOpenAccessibility is false, the intent is not
                                    // started and the reply is false.
                                    value = settings.canOpenAccessibility
                                            && settings.startSettings(activity, new Intent("android.settings.ACCESSIBILITY_SETTINGS"));
                                } catch (Throwable th) {
                                    value = new ErrorWrapper(th);
                                }
                                ((ReplyResult) result).success(value instanceof ErrorWrapper ? Boolean.FALSE : value);
                                return;
                            }
                        case "openAppSettings":
                            {
                                Object value;
                                try {
                                    // The intent opens this app's own details page, using a
                                    // package URI built from the helper's context.
                                    value = settings.startSettings(activity,
                                            new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                                            Uri.fromParts("package", settings.context.getPackageName(), null)));
                                } catch (Throwable th) {
                                    value = new ErrorWrapper(th);
                                }
                                ((ReplyResult) result).success(value instanceof ErrorWrapper ? Boolean.FALSE : value);
                                return;
                            }
                        case "requestPermission":
                            {
                                Object value;
                                try {
                                    // A missing group argument becomes the empty string.
                                    String group = (String) call.argument("group");
                                    value = SettingsHelper.requestPermission(activity, group == null ? "" : group);
                                } catch (Throwable th) {
                                    value = new ErrorWrapper(th);
                                }
                                ((ReplyResult) result).success(value instanceof ErrorWrapper ? Boolean.FALSE : value);
                                return;
                            }
                        default:
                            break;
                    }
                    // Any other method runs as a task on the io executor, which is handed the
                    // result so that the reply comes from that task.
                    BackgroundExecutors.io.execute(new TaggedTask(call, settings, (ReplyResult) result, (byte) 10));
                    return;
                }
        }
    }
}
