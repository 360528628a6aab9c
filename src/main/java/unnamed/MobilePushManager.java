/*
 * Keeps the app's mobile push state: a JSON state is loaded from and saved to MobilePushStorage,
 * and each change passes through synchronized methods on the shared instance. UI calls enter
 * through handleMethod, which runs the registration steps in order: enable, beginRegistration,
 * generation, beginConfirmation and activate. It also handles snapshot, preferences, disable and
 * the account-change calls. Distributor callbacks (sendMessage, handleError, handleMessage) store
 * endpoints, reset the registration through bumpRevision, or post notifications whose entries
 * handleTapIntent and takeTap later match. The static maps for owners, connection fences and
 * pending connection changes are shared by all of these, and connection fences gate enable against
 * account edits made at the same time.
 */
package unnamed;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.service.notification.StatusBarNotification;

import com.hermesagent.hermes_android.MainActivity;
import com.hermesagent.hermes_android.MobilePushService;
import com.hermesagent.hermes_android.R;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MobilePushManager {
    /**
     * Every instance method is synchronized, so calls made through this one shared object run one
     * at a time against each other.
     */
    public static final MobilePushManager instance = new MobilePushManager();
    /**
     * Owner used by disableConnection and reconcileConnection; enable skips the saved-metadata
     * comparison only when the caller is this owner.
     */
    public static final AccountOwner rootOwner = new AccountOwner();
    /**
     * Result of the one outstanding notification permission request, or null;
     * requestNotificationPermission answers any second caller with false while this is set.
     */
    public static MethodResult pendingResult;
    /**
     * Owner that started the outstanding permission request; detachOwner answers the request with
     * false and clears both fields when this owner detaches.
     */
    public static AccountOwner pendingOwner;
    /**
     * Raw map from which detachOwner removes the detaching owner as a key.
     */
    public static final LinkedHashMap owners = new LinkedHashMap<>();
    /**
     * Owners with storage work registered by acquireOwner, in insertion order; releaseOwner
     * removes an owner only once it is detached with pendingStorage at zero, and isIdle and
     * acquireOwner inspect every member.
     */
    public static final LinkedHashSet<AccountOwner> activeOwners = new LinkedHashSet<>();
    /**
     * Handler bound to the main looper, so posted tasks run on the UI thread whatever thread posts
     * them.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Connection id to the single-use consent token and its owner, issued by the connectionFence
     * method and consumed by enable; disable, connectionChanged, beginConnectionChange,
     * reconcileConnection and detachOwner remove entries.
     */
    public static final LinkedHashMap<String, ConnectionFence> connectionFences = new LinkedHashMap<>();
    /**
     * Mutation id to the owner and connection set being changed; while an entry names a
     * connection, enable, connectionFence and matchesSavedConnections refuse that connection,
     * until endConnectionChange or releaseOwner drops the entry.
     */
    public static final LinkedHashMap<String, ConnectionChange> pendingChanges = new LinkedHashMap<>();

    /**
     * 判断通知能否显示。
     *
     * @param context 上下文对象
     * @return 通知已开启且（Android 13 起）已授予通知权限时为 true
     */
    public static boolean canPostNotifications(Context context) {
        // Below API 33 there is no runtime notification permission, so only the app-level switch
        // decides; from 33 on the permission must also be granted.
        return context.getSystemService(NotificationManager.class)
                .areNotificationsEnabled()
                && (Build.VERSION.SDK_INT < 33 || context.checkSelfPermission("android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * 取消所有移动推送通知。
     *
     * @param context 上下文对象
     */
    public static void cancelNotifications(Context context) {
        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        // Works from the list of notifications the app is showing now, so anything posted after
        // this call stays up.
        StatusBarNotification[] notifications = notificationManager.getActiveNotifications();
        List<StatusBarNotification> removeNotifications = new ArrayList<>();
        for (StatusBarNotification notification : notifications) {
            // Only notifications posted with the "mobile_push" tag are picked, so other
            // notifications from the app are left alone.
            if (IntrinsicsKt.areEqual(notification.getTag(), "mobile_push")) {
                removeNotifications.add(notification);
            }
        }
        for (StatusBarNotification notification : removeNotifications) {
            // A tagged notification is identified by the tag and id together, so both are passed
            // back to cancel it.
            notificationManager.cancel(notification.getTag(), notification.getId());
        }
    }

    /**
     * 在主线程上通知状态已变化。
     */
    public static void notifyStateChanged() {
        // The task is posted to run later on the main looper, not inline, so callers on any thread
        // (for example the push service) can use this.
        Runnable runnableNotifyStateChanged = new MainThreadTask((byte) 2);
        mainHandler.post(runnableNotifyStateChanged);
    }

    /**
     * 以根拥有者身份停用指定连接。
     *
     * @param manager 推送管理器
     * @param context 上下文对象
     * @param method 参数列表
     * @return 停用后的公开状态
     */
    public static Object disableConnection(MobilePushManager manager, Context context, Map<String, Object> method) {
        // Goes through handleMethod so the disable takes the same lock and fence cleanup as a UI
        // call; rootOwner must still be attached or handleMethod throws.
        return manager.handleMethod(context, "disable", method, rootOwner);
    }

    /**
     * 提升修订号并清除注册过程中的临时数据。
     *
     * @param state 状态参数
     */
    public static void bumpRevision(JSONObject state) throws JSONException {
        // A missing revision reads as 0, which is allowed and becomes 1.
        long revision = state.optLong("revision");
        // Negative revisions and revisions at or above 2^53 − 1, the largest integer a double
        // holds exactly, are refused; if Checks.error returns, the state is left unchanged.
        if (0 > revision || revision >= 9007199254740991L) {
            Checks.error("Revision exhausted; disable and enable again");
            return;
        }
        // Resets the registration: inactive, generation 0, a fresh random nonce and revision + 1.
        // Example: revision 5 becomes 6. Setting registration_fence to 1 keeps handleMethod from
        // bumping again on snapshot or preferences while it stays 1. Endpoint and keys survive, so
        // beginRegistration can start over at once.
        state.put("registration_fence", 1).put("active", false).put("generation", 0).put("nonce", UUID.randomUUID().toString()).put("revision", revision + 1);
        // Dropping the attempt flags, challenges, tap, issued and seen lists makes earlier taps
        // and notifications fail the generation and nonce checks, and lets beginRegistration begin
        // again.
        for (String key : ArrayUtils.listOf(new String[]{"registration_attempt", "confirmation_attempt", "pending_until", "challenges", "tap", "issued", "seen"})) {
            state.remove(key);
        }
    }

    /**
     * 返回数组中最后的若干项。
     *
     * @param source 来源数组
     * @param max 最多保留的项数
     * @return 新数组
     */
    public static JSONArray takeLast(JSONArray source, int max) throws JSONException {
        JSONArray out = new JSONArray();
        // Starts at length − max, floored at 0. Example: 300 entries with max 256 start at index
        // 44 and copy entries 44 to 299; 10 entries start at 0 and are all copied. The source is
        // not modified.
        for (int index = Math.max(0, source.length() - max); index < source.length(); index += 1) {
            out.put(source.get(index));
        }
        return out;
    }

    /**
     * 把 JSON 对象转为 Map。
     *
     * @param json JSON 业务数据
     * @return 对应的 Map
     */
    public static LinkedHashMap<String, Object> toMap(JSONObject json) throws JSONException {
        Iterator<String> iterator = json.keys();
        // Keys come in the JSONObject's own iteration order, and the LinkedHashMap keeps that
        // order in the result.
        Sequence<String> keys = IteratorsKt.asSequence(iterator);
        LinkedHashMap<String, Object> result = new LinkedHashMap<>();
        Iterator<String> keyIterator = keys.iterator();
        while (keyIterator.hasNext()) {
            String key = keyIterator.next();
            // Each value is converted recursively, so nested objects become Maps, arrays become
            // Lists and JSON null becomes Java null.
            result.put(key, unwrapJson(json.get(key)));
        }
        return result;
    }

    /**
     * 在保存的连接列表中查找唯一匹配的连接。
     *
     * @param source 保存的连接列表或带前缀的字符串
     * @param connection 连接编号
     * @return 连接对应的 Map；找不到、不唯一或解析失败时为 null
     */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> findSavedConnection(Object source, String connection) {
        Object parsed;
        try {
            JSONArray values;
            // A list value is wrapped as-is; each element must still be a string that holds one
            // JSON object.
            if (source instanceof List) {
                values = new JSONArray((Collection<?>) source);
            } else if (source instanceof String) {
                // A string value must carry this exact prefix; otherwise the thrown exception is
                // caught below and the lookup yields null.
                if (!((String) source).startsWith("VGhpcyBpcyB0aGUgcHJlZml4IGZvciBhIGxpc3Qu!")) {
                    throw new IllegalStateException("Check failed.");
                }
                // The text after the prefix must parse as a JSON array of strings.
                values = new JSONArray(Base64Codec.removePrefix((String) source, "VGhpcyBpcyB0aGUgcHJlZml4IGZvciBhIGxpc3Qu!"));
            } else {
                return null;
            }
            IntRange range = Ranges.until(0, values.length());
            List<JSONObject> items = new ArrayList<>(IterableUtils.collectionSizeOrDefault(range));
            Iterator<Integer> iterator = range.iterator();
            while (((IntRangeIterator) iterator).hasMore) {
                // getString fails on non-string elements and the JSONObject constructor fails on
                // bad JSON; either failure makes the whole lookup return null, not just skip that
                // entry.
                items.add(new JSONObject(values.getString(((IntRangeIterator) iterator).nextInt())));
            }
            List<JSONObject> matches = new ArrayList<>();
            for (JSONObject item : items) {
                // The id is compared with optString, so an entry with no id reads as an empty
                // string.
                if (IntrinsicsKt.areEqual(item.optString("id"), connection)) {
                    matches.add(item);
                }
            }
            // Exactly one match is required: no match and two or more entries with the same id
            // both give null.
            parsed = matches.size() == 1 ? toMap(CollectionUtils.single(matches)) : null;
        } catch (Throwable throwable) {
            // Every Throwable, including the prefix failure, is wrapped here so the method returns
            // null rather than throwing.
            parsed = new ErrorWrapper(throwable);
        }
        return (Map<String, Object>) (parsed instanceof ErrorWrapper ? null : parsed);
    }

    /**
     * 在拥有者脱离且没有未完成的存储操作时释放它。
     *
     * @param owner 应用拥有者对象
     */
    public static void releaseOwner(AccountOwner owner) {
        // The owner stays registered while still attached or while any storage operation counted
        // by acquireOwner is pending; a later call must retry once both conditions clear.
        if (owner.attached || owner.pendingStorage != 0) {
            return;
        }
        Iterator<Map.Entry<String, ConnectionChange>> iterator = pendingChanges.entrySet().iterator();
        while (iterator.hasNext()) {
            // Drops every connection change this owner started, which unblocks its connections for
            // enable and connectionFence.
            if (iterator.next().getValue().owner == owner) {
                iterator.remove();
            }
        }
        // Removing the owner here lets isIdle and acquireOwner stop treating it as a draining
        // owner.
        activeOwners.remove(owner);
    }

    /**
     * 处理已解决的输入事件，并撤下对应的通知。
     *
     * @param context 推送服务
     * @param state 状态参数
     * @param eventId 事件编号
     * @param resolves 被解决的事件编号
     */
    public static void resolveInput(MobilePushService context, JSONObject state, String eventId, String resolves)
            throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException, JSONException {
        JSONArray seen = state.optJSONArray("seen");
        if (seen == null) {
            seen = new JSONArray();
        }
        boolean known = false;
        IntRange range = Ranges.until(0, seen.length());
        if (!(((Object) range) instanceof Collection) || !((Collection) (Object) range).isEmpty()) {
            Iterator<Integer> iterator = range.iterator();
            while (true) {
                if (!((IntRangeIterator) iterator).hasMore) {
                    break;
                }
                // Scans the whole seen list for this event id; a missing seen list acts as empty.
                if (IntrinsicsKt.areEqual(seen.optString(((IntRangeIterator) iterator).nextInt()), eventId)) {
                    known = true;
                    break;
                }
            }
        }
        if (known) {
            // A duplicate event returns before anything is saved or cancelled, so replaying the
            // same resolution has no effect.
            return;
        }
        seen.put(eventId);
        // Only the newest 256 event ids are kept; an id pushed out of the window would be treated
        // as new again.
        state.put("seen", takeLast(seen, 256));
        // The resolved id must be 1 to 256 characters; a missing "resolves" reads as empty and
        // only records the event as seen.
        boolean shouldCancel = resolves.length() > 0 && resolves.length() <= 256;
        if (shouldCancel) {
            JSONArray issued = state.optJSONArray("issued");
            if (issued == null) {
                issued = new JSONArray();
            }
            JSONArray retained = new JSONArray();
            int length = issued.length();
            for (int index = 0; index < length; index++) {
                JSONObject item = issued.getJSONObject(index);
                // Drops every issued entry for the resolved event, so a later tap on its
                // notification no longer matches in handleTapIntent.
                if (!IntrinsicsKt.areEqual(item.optString("event_id"), resolves)) {
                    retained.put(item);
                }
            }
            state.put("issued", retained);
        }
        // Saved before the cancel, so the stored issued list no longer holds the event even if
        // cancelling fails.
        MobilePushStorage.save(context, state);
        if (shouldCancel) {
            // Uses the same tag and resolves.hashCode() as the id handleMessage gives a
            // notification for that event id, so that exact notification is removed.
            context.getSystemService(NotificationManager.class).cancel("mobile_push", resolves.hashCode());
        }
        notifyStateChanged();
    }

    /**
     * 生成对外公开的状态，去掉自动通知相关的字段。
     *
     * @param state 状态参数
     * @return 公开的 Map
     */
    public static LinkedHashMap<String, Object> publicState(JSONObject state) throws JSONException {
        // Converts the full state first, then copies every key except the two
        // automatic-notification ones in their original order.
        LinkedHashMap<String, Object> all = toMap(state);
        LinkedHashMap<String, Object> result = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : all.entrySet()) {
            String key = entry.getKey();
            if (!IntrinsicsKt.areEqual(key, "auto_notifications") && !IntrinsicsKt.areEqual(key, "auto_epoch")) {
                result.put(entry.getKey(), entry.getValue());
            }
        }
        return result;
    }

    /**
     * 判断所有拥有者都仍然挂接且没有进行中的传入存储操作。
     *
     * @return 空闲时为 true
     */
    public static boolean isIdle() {
        // No active owners counts as idle.
        if (activeOwners.isEmpty()) {
            return true;
        }
        for (AccountOwner owner : activeOwners) {
            // An owner that is detached but still draining, or has any incoming storage operation
            // pending, makes the whole set busy.
            if (!owner.attached || owner.pendingIncoming > 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断点击的通知是否仍属于当前有效的注册。
     *
     * @param storedJson 保存的状态
     * @param clickedJson 点击的通知数据
     * @return 有效时为 true
     */
    public static boolean isLiveRegistration(JSONObject storedJson, JSONObject clickedJson) throws JSONException {
        // All checks must pass: RegistrationValidator.isSameRegistration, active, master, equal generation,
        // and expires_at (seconds) after now in seconds. A missing expires_at reads as 0 and
        // fails. After bumpRevision sets generation to 0, taps recorded earlier with a positive
        // generation stop matching.
        return RegistrationValidator.isSameRegistration(storedJson, clickedJson) && storedJson.optBoolean("active") && storedJson.optBoolean("master") && clickedJson.optLong("generation") == storedJson.optLong("generation") && clickedJson.optLong("expires_at") > System.currentTimeMillis() / 1000;
    }

    /**
     * 把 JSON 值递归转为 Map、List 或普通值。
     *
     * @param source 其他来源对象
     * @return 转换后的值
     */
    public static Object unwrapJson(Object source) throws JSONException {
        // JSONObject.NULL becomes Java null, so callers never see the sentinel object.
        if (IntrinsicsKt.areEqual(source, JSONObject.NULL)) {
            return null;
        }
        if (source instanceof JSONObject) {
            return toMap((JSONObject) source);
        }
        if (!(source instanceof JSONArray)) {
            // Strings, numbers and booleans are returned unchanged.
            return source;
        }
        JSONArray array = (JSONArray) source;
        IntRange range = Ranges.until(0, array.length());
        List<Object> result = new ArrayList<>(IterableUtils.collectionSizeOrDefault(range));
        Iterator<Integer> iterator = range.iterator();
        while (true) {
            if (!((IntRangeIterator) iterator).hasMore) {
                return result;
            }
            // Array elements are converted in index order, recursively, so nested arrays become
            // nested Lists.
            result.add(unwrapJson(array.get(((IntRangeIterator) iterator).nextInt())));
        }
    }

    /**
     * 判断绑定数据是否与保存的连接一致。
     *
     * @param context 上下文对象
     * @param connection 连接编号
     * @param binding 绑定数据
     * @return 一致且该连接没有进行中的账号变更时为 true
     */
    public final synchronized boolean matchesSavedConnections(Context context, String connection, JSONObject binding) throws JSONException {
        // Throws NullPointerException at once if context is null.
        context.getClass();
        // A null binding, or any busy or draining owner, counts as a mismatch.
        if (binding == null || !isIdle()) {
            return false;
        }
        for (ConnectionChange change : pendingChanges.values()) {
            // A connection named by any pending change is treated as mismatched until that change
            // ends.
            if (change.connections.contains(connection)) {
                return false;
            }
        }
        // Reads the saved list from the Flutter preferences file; the value may be a List or a
        // prefixed string, and findSavedConnection returns null for anything else.
        Map<String, Object> saved = findSavedConnection(context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE).getAll().get("flutter.saved_connections"), connection);
        // Compares the converted maps with Map equality; a null saved entry never equals the
        // non-null binding map, so a missing connection gives false.
        return IntrinsicsKt.areEqual(saved, toMap(binding));
    }

    /**
     * 保存的连接变化后核对当前绑定，不一致时停用推送。
     *
     * @param context 上下文对象
     * @param value 新的保存连接列表
     */
    public final synchronized void reconcileConnection(Context context, Object value) {
        context.getClass();
        AutoReplyNotifier.cancelByConnections(context, null);
        // Any consent token handed out before the saved list changed is dropped, so enable needs a
        // fresh connectionFence call.
        connectionFences.clear();
        JSONObject state = MobilePushStorage.load(context);
        // Nothing to check while push is disabled.
        if (!state.optBoolean("enabled")) {
            return;
        }
        String connection = state.optString("connection");
        Object storedValue = context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE).getAll().get("flutter.saved_connections");
        // Looks up the bound connection in both the list currently stored and the new value given
        // by the caller.
        Map stored = findSavedConnection(storedValue, connection);
        Map candidate = findSavedConnection(value, connection);
        // Push is disabled when either list lacks a unique entry for the connection or the two
        // entries differ. Example: if the new list no longer holds the connection, candidate is
        // null and the binding is disabled.
        if (stored == null || candidate == null || !stored.equals(candidate)) {
            handleMethod(context, "disable", Collections.singletonMap("connection", connection), rootOwner);
        }
    }

    /**
     * 为拥有者登记一次账号存储操作。
     *
     * @param accountOwner 应用拥有者对象
     * @param incoming 是否为传入的存储操作
     * @return 存储操作的句柄
     */
    public final synchronized AccountHandle acquireOwner(AccountOwner accountOwner, boolean incoming) {
        // Storage work can only be registered for an attached owner.
        if (!accountOwner.attached) {
            throw new IllegalStateException("Detached account storage owner");
        }
        if (!activeOwners.isEmpty()) {
            Iterator<AccountOwner> iterator = activeOwners.iterator();
            while (iterator.hasNext()) {
                // While any registered owner is detached and still draining, no owner may start
                // new storage work.
                if (!iterator.next().attached) {
                    throw new IllegalStateException("Abandoned account storage is draining");
                }
            }
        }
        // pendingStorage blocks releaseOwner and endConnectionChange; pendingIncoming makes isIdle
        // report busy.
        accountOwner.pendingStorage += 1;
        if (incoming) {
            accountOwner.pendingIncoming += 1;
        }
        activeOwners.add(accountOwner);
        OwnerToken token = new OwnerToken();
        // The handle carries the owner and the incoming flag for this one registration, with a new
        // token for each call.
        return new AccountHandle((byte) 1, token, accountOwner, incoming);
    }

    /**
     * 处理通知点击意图，把有效的点击记录下来。
     *
     * @param activity 界面组件
     * @param intent 意图对象
     */
    public final synchronized void handleTapIntent(MainActivity activity, Intent intent) throws InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException,
            JSONException {
        MainActivity context = activity;
        // Only intents with the tap action are handled; a null intent yields a null action and
        // returns.
        if (!IntrinsicsKt.areEqual(intent == null ? null : intent.getAction(), "com.hermesagent.hermes_android.MOBILE_PUSH_TAP")) {
            return;
        }
        String encoded = intent.getStringExtra("mobile_push_tap");
        if (encoded == null) {
            return;
        }
        // Extras longer than 2048 characters are ignored before any parsing.
        if (encoded.length() > 2048) {
            return;
        }
        Object parsed;
        try {
            parsed = new JSONObject(encoded);
        } catch (Throwable throwable) {
            parsed = new ErrorWrapper(throwable);
        }
        // Unparsable text becomes null through the wrapper and is ignored.
        JSONObject clicked = (JSONObject) (parsed instanceof ErrorWrapper ? null : parsed);
        if (clicked == null) {
            return;
        }
        JSONObject stored = MobilePushStorage.load(context);
        // Without an issued list no tap can match, so the intent is ignored.
        JSONArray issued = stored.optJSONArray("issued");
        if (issued == null) {
            return;
        }
        if (isLiveRegistration(stored, clicked)) {
            IntRange range = Ranges.until(0, issued.length());
            boolean found = false;
            if (!(((Object) range) instanceof Collection) || !((Collection) (Object) range).isEmpty()) {
                Iterator<Integer> iterator = range.iterator();
                while (true) {
                    if (!((IntRangeIterator) iterator).hasMore) {
                        break;
                    }
                    // Compares the serialized text of each issued entry with the tap's;
                    // handleMessage put the entry's own toString into the intent, so an unaltered
                    // tap reproduces it.
                    if (IntrinsicsKt.areEqual(issued.getJSONObject(((IntRangeIterator) iterator).nextInt()).toString(), clicked.toString())) {
                        found = true;
                        break;
                    }
                }
            }
            if (found) {
                // The tap stays stored until the takeTap method reads and removes it.
                stored.put("tap", clicked);
                MobilePushStorage.save(context, stored);
                // Removing the extra makes any later call with the same Intent object return at
                // the null check above.
                intent.removeExtra("mobile_push_tap");
                notifyStateChanged();
            }
        }
    }

    /**
     * 处理来自界面的推送方法调用。
     *
     * @param context 上下文对象
     * @param method 方法名
     * @param arguments 参数列表
     * @param owner 应用拥有者对象
     * @return 方法结果
     */
    public final synchronized Object handleMethod(Context context, String method, Map<String, Object> arguments, AccountOwner owner) {
        try {
            // Null context or owner throws NullPointerException at once; a detached owner is
            // refused before any state is read.
            context.getClass();
            owner.getClass();
            if (!owner.attached) {
                throw new IllegalStateException("Detached push owner");
            }
            // Records the changing connections before the switch; the same method name is then
            // handled again by its case below.
            if (IntrinsicsKt.areEqual(method, "beginConnectionChange")) {
                Object value = arguments.get("connections");
                if (value == null) {
                    throw new NullPointerException("null cannot be cast to non-null type kotlin.collections.List<kotlin.String>");
                }
                List<?> changedConnections = (List<?>) value;
                List<String> values = new ArrayList<>(IterableUtils.collectionSizeOrDefault(changedConnections));
                for (Object item : changedConnections) {
                    // A null element fails with NullPointerException, and a non-string element
                    // fails when cast.
                    if (item == null) {
                        throw new NullPointerException("null cannot be cast to non-null type kotlin.String");
                    }
                    values.add((String) item);
                }
                AutoReplyNotifier.cancelByConnections(context, CollectionUtils.toSet(values));
            }
            // Also falls through to the connectionChanged case below after this bookkeeping.
            if (IntrinsicsKt.areEqual(method, "connectionChanged")) {
                Object value = arguments.get("connection");
                if (value == null) {
                    throw new NullPointerException("null cannot be cast to non-null type kotlin.String");
                }
                AutoReplyNotifier.cancelByConnections(context, IntrinsicsKt.setOf((String) value));
            }
            // Distributor queries return before the stored state is loaded or touched.
            if (IntrinsicsKt.areEqual(method, "distributors")) {
                return DistributorSelector.listDistributorsMethod.invoke(context);
            }
            if (IntrinsicsKt.areEqual(method, "transportOptions")) {
                return DistributorSelector.transportOptions(context);
            }
            JSONObject state = MobilePushStorage.load(context);
            // States saved before the scope field existed are given the "explicit" scope and saved
            // once.
            if (!state.has("session_scope")) {
                state.put("session_scope", "explicit");
                MobilePushStorage.save(context, state);
            }
            // On an enabled binding whose registration_fence is not 1, a snapshot or preferences
            // call first resets the registration with bumpRevision and clears shown notifications.
            // bumpRevision sets the fence to 1, so repeated snapshots do not bump again.
            if (state.optBoolean("enabled") && state.optInt("registration_fence") != 1 && ArrayUtils.listOf(new String[]{"snapshot", "preferences"}).contains(method)) {
                bumpRevision(state);
                MobilePushStorage.save(context, state);
                cancelNotifications(context);
            }
            // Copy of the arguments that RegistrationValidator.isSameRegistration checks against the stored
            // state.
            JSONObject request = new JSONObject(arguments);
            switch (method) {
                case "preferences": {
                    state.put("master", arguments.get("master"));
                    Object kindsValue = arguments.get("kinds");
                    if (kindsValue == null) {
                        throw new NullPointerException("null cannot be cast to non-null type kotlin.collections.List<kotlin.String>");
                    }
                    // The kinds list replaces the stored one; handleMessage only posts
                    // notifications for kinds in it.
                    state.put("kinds", new JSONArray((List<?>) kindsValue));
                    MobilePushStorage.save(context, state);
                    // Notifications already shown are removed after any preference change.
                    cancelNotifications(context);
                    return publicState(state);
                }
                case "snapshot":
                    return publicState(state);
                case "generation":
                case "activate": {
                    // Shared checks: the request must match the stored registration and carry a
                    // positive numeric generation, else the call fails.
                    if (!RegistrationValidator.isSameRegistration(state, request)) {
                        throw new IllegalStateException("Stale registration");
                    }
                    Object generationValue = arguments.get("generation");
                    if (generationValue == null) {
                        throw new NullPointerException("null cannot be cast to non-null type kotlin.Number");
                    }
                    long generation = ((Number) generationValue).longValue();
                    if (generation <= 0) {
                        throw new IllegalStateException("Check failed.");
                    }
                    if (IntrinsicsKt.areEqual(method, "generation")) {
                        // Step after beginRegistration: the stored generation must still be 0 and
                        // a registration attempt must be open. Example: beginRegistration, then
                        // generation 5, stores 5.
                        if (state.optLong("generation") != 0 || !state.optBoolean("registration_attempt")) {
                            throw new IllegalStateException("Check failed.");
                        }
                        // pending_until is kept; only the attempt flag is cleared.
                        state.put("generation", generation).remove("registration_attempt");
                    } else {
                        // Step after beginConfirmation: the generation must equal the stored one
                        // and a confirmation attempt must be open.
                        if (state.optLong("generation") != generation || !state.optBoolean("confirmation_attempt")) {
                            throw new IllegalStateException("Check failed.");
                        }
                        // Activation clears the confirmation bookkeeping and marks the binding
                        // live for taps and notifications.
                        state.put("active", true);
                        List<String> pendingKeys = ArrayUtils.listOf(new String[]{"challenges", "confirmation_attempt", "pending_until"});
                        for (String key2 : pendingKeys) {
                            state.remove(key2);
                        }
                    }
                    MobilePushStorage.save(context, state);
                    return publicState(state);
                }
                case "beginRegistration":
                case "beginConfirmation":
                case "recoverRegistration": {
                    // All three steps need an endpoint and keys, which sendMessage stores once the
                    // distributor reports them.
                    boolean endpointComplete = state.has("endpoint") && state.has("keys");
                    // The request must match the stored registration and generation, and the
                    // binding must not be active yet.
                    if (!RegistrationValidator.isSameRegistration(state, request) || state.optLong("generation") != request.optLong("generation") || state.optBoolean("active") || !endpointComplete) {
                        throw new IllegalStateException("Stale registration");
                    }
                    switch (method) {
                        case "beginRegistration":
                            // Only one registration attempt, and only before a generation is
                            // assigned.
                            if (state.optLong("generation") != 0 || state.optBoolean("registration_attempt")) {
                                throw new IllegalStateException("Check failed.");
                            }
                            // 注册尝试在 300 秒后过期
                            state.put("registration_attempt", true).put("pending_until", System.currentTimeMillis() / 1000 + 300);
                            break;
                        case "recoverRegistration":
                            // Recovery discards the current attempt, generation and activation
                            // through bumpRevision, so the flow restarts at beginRegistration.
                            bumpRevision(state);
                            MobilePushStorage.save(context, state);
                            cancelNotifications(context);
                            return publicState(state);
                        case "beginConfirmation":
                            // Confirmation needs an assigned generation and no confirmation
                            // already in progress.
                            if (state.optLong("generation") <= 0 || state.optBoolean("confirmation_attempt")) {
                                throw new IllegalStateException("Check failed.");
                            }
                            state.put("confirmation_attempt", true);
                            break;
                    }
                    MobilePushStorage.save(context, state);
                    return publicState(state);
                }
                case "enable": {
                    // A second enable is refused until the current binding is disabled.
                    if (state.optBoolean("enabled")) {
                        throw new IllegalStateException("Disable the existing binding first");
                    }
                    Object sessionsValue = arguments.get("sessions");
                    if (sessionsValue == null) {
                        throw new NullPointerException("null cannot be cast to non-null type kotlin.collections.List<kotlin.String>");
                    }
                    List<?> sessions = (List<?>) sessionsValue;
                    JSONArray sessionArray = new JSONArray(sessions);
                    Object scope = arguments.get("session_scope");
                    if (scope == null) {
                        scope = "explicit";
                    }
                    if (!IntrinsicsKt.areEqual(scope, "explicit") && !IntrinsicsKt.areEqual(scope, "authorized")) {
                        throw new IllegalStateException("Unknown session scope");
                    }
                    // With "authorized" scope the session list must be empty; with "explicit" it
                    // must pass RegistrationValidator.isValidSessionList.
                    if (IntrinsicsKt.areEqual(scope, "authorized") ? sessionArray.length() != 0 : !RegistrationValidator.isValidSessionList(sessionArray)) {
                        throw new IllegalStateException("Select 1-128 session IDs of 1-200 ASCII letters, digits, _ . : @ or -; authorized scope requires no IDs");
                    }
                    Object connectionValue = arguments.get("connection");
                    if (connectionValue == null) {
                        throw new NullPointerException("null cannot be cast to non-null type kotlin.String");
                    }
                    String connection = (String) connectionValue;
                    // The consent checks below refuse to enable while any owner is busy or
                    // draining, or while a pending change names this connection.
                    if (!isIdle()) {
                        throw new IllegalStateException("Stale account consent");
                    }
                    for (ConnectionChange change : pendingChanges.values()) {
                        if (change.connections.contains(connection)) {
                            throw new IllegalStateException("Stale account consent");
                        }
                    }
                    ConnectionFence fence = connectionFences.get(connection);
                    // A fence must exist for this connection and belong to the calling owner.
                    if ((fence == null ? null : fence.owner) != owner) {
                        throw new IllegalStateException("Stale account consent");
                    }
                    ConnectionFence fence1 = connectionFences.get(connection);
                    // The caller must return the exact token that connectionFence issued.
                    if (!IntrinsicsKt.areEqual(fence1 == null ? null : fence1.fence, arguments.get("connection_fence"))) {
                        throw new IllegalStateException("Stale account consent");
                    }
                    // For owners other than rootOwner, the metadata sent must equal the entry that
                    // the owner's metadata source currently holds for this connection; a missing
                    // source or metadata fails.
                    if (owner != rootOwner) {
                        Object metadataValue = arguments.get("connection_metadata");
                        Map<?, ?> metadata = metadataValue instanceof Map ? (Map<?, ?>) metadataValue : null;
                        MetadataSource source = owner.metadataSource;
                        Object sourceJson = source == null ? null : source.read();
                        if (metadata == null || !IntrinsicsKt.areEqual(findSavedConnection(sourceJson, connection), toMap(new JSONObject(metadata)))) {
                            throw new IllegalStateException("Saved account changed");
                        }
                    }
                    // The fence is spent once the checks pass; if the permission check below then
                    // fails, a new fence is needed.
                    connectionFences.remove(connection);
                    if (!canPostNotifications(context)) {
                        throw new IllegalStateException("Notification permission required");
                    }
                    Object distributorValue = arguments.get("distributor");
                    if (distributorValue == null) {
                        throw new NullPointerException("null cannot be cast to non-null type kotlin.String");
                    }
                    String distributor = DistributorSelector.resolveDistributor(context, (String) distributorValue);
                    // Earlier revocations carry over into the new state so they are not lost.
                    JSONArray revocationsArray = state.optJSONArray("revocations");
                    JSONArray revocations = revocationsArray == null ? new JSONArray() : revocationsArray;
                    // The new state is built from scratch: a fresh installation and nonce,
                    // revision 1, generation 0, inactive, fence 1. Earlier endpoint, keys, taps
                    // and issued entries are dropped.
                    JSONObject enabled = new JSONObject().put("enabled", true).put("active", false).put("installation", UUID.randomUUID().toString()).put("nonce", UUID.randomUUID().toString()).put("registration_fence", 1).put("revision", 1).put("generation", 0).put("connection", arguments.get("connection")).put("binding", arguments.get("binding")).put("sessions", sessionArray).put("session_scope", scope).put("distributor", distributor).put("vapid", arguments.get("vapid")).put("revocations", revocations).put("master", arguments.get("master"));
                    Object providerKindsValue = arguments.get("kinds");
                    if (providerKindsValue == null) {
                        throw new NullPointerException("null cannot be cast to non-null type kotlin.collections.List<kotlin.String>");
                    }
                    // auto_epoch carries over, reading 0 when absent.
                    JSONObject enabledState = enabled.put("kinds", new JSONArray((List<?>) providerKindsValue)).put("auto_epoch", state.optLong("auto_epoch"));
                    JSONObject providerNotifications = state.optJSONObject("auto_notifications");
                    if (providerNotifications != null) {
                        enabledState.put("auto_notifications", providerNotifications);
                    }
                    // Saved before subscribing, so a sendMessage or handleError callback for this
                    // installation finds the matching installation in storage.
                    MobilePushStorage.save(context, enabledState);
                    VoidMethodRef subscribeMethod = DistributorSelector.subscribeMethod;
                    String installationValue = enabledState.getString("installation");
                    if (installationValue == null) {
                        throw new NullPointerException("null cannot be cast to non-null type kotlin.String");
                    }
                    String vapidValue = enabledState.getString("vapid");
                    if (vapidValue == null) {
                        throw new NullPointerException("null cannot be cast to non-null type kotlin.String");
                    }
                    subscribeMethod.subscribe(context, distributor, installationValue, vapidValue);
                    notifyStateChanged();
                    return publicState(enabledState);
                }
                case "connectionChanged": {
                    Object changedConnection = arguments.get("connection");
                    if (changedConnection == null) {
                        throw new NullPointerException("null cannot be cast to non-null type kotlin.String");
                    }
                    // Any consent token for the changed connection becomes unusable.
                    connectionFences.remove((String) changedConnection);
                    if (state.optBoolean("enabled") && IntrinsicsKt.areEqual(state.optString("connection"), arguments.get("connection"))) {
                        // If the enabled binding uses the changed connection, it is disabled
                        // through the root owner.
                        return disableConnection(this, context, Collections.singletonMap("connection", state.getString("connection")));
                    }
                    return publicState(state);
                }
                case "retryDistributor":
                    retryDistributor(context);
                    // Reloads because retryDistributor saved its own copy of the state.
                    return publicState(MobilePushStorage.load(context));
                case "disable": {
                    Object currentConnection = arguments.get("connection");
                    String connection2 = currentConnection instanceof String ? (String) currentConnection : null;
                    // A disable with no connection drops every outstanding consent token.
                    if (connection2 == null) {
                        connectionFences.clear();
                    } else {
                        connectionFences.remove(connection2);
                    }
                    String installation = state.optString("installation");
                    // Records the old installation, connection and binding in revocations; the
                    // entry stays until a "revoked" call names that installation.
                    if (state.optBoolean("enabled") && installation.length() > 0) {
                        JSONArray revocationsArray2 = state.optJSONArray("revocations");
                        JSONArray revocations = revocationsArray2 == null ? new JSONArray() : revocationsArray2;
                        revocations.put(new JSONObject().put("installation", installation).put("connection", state.optString("connection")).put("binding", state.optString("binding")));
                        state.put("revocations", revocations);
                    }
                    // Installation, connection and binding stay in the state, while the endpoint,
                    // nonce, generation and activation are cleared and the revision is raised by
                    // one.
                    state.put("enabled", false).put("active", false).put("nonce", "").put("generation", 0).put("revision", state.optLong("revision") + 1).remove("endpoint");
                    List<String> transientKeys = ArrayUtils.listOf(new String[]{"keys", "challenges", "tap", "issued", "seen", "registration_attempt", "confirmation_attempt", "pending_until"});
                    for (String key : transientKeys) {
                        state.remove(key);
                    }
                    MobilePushStorage.save(context, state);
                    cancelNotifications(context);
                    if (installation.length() > 0) {
                        try {
                            PushSender.unregister(context, installation, new HandlerHolder(context));
                        } catch (Throwable throwable) {
                            // Unregister failures are reported and swallowed, so disable still
                            // returns the state it already saved.
                            ErrorReporter.report(throwable);
                        }
                    }
                    notifyStateChanged();
                    return publicState(state);
                }
                case "revoked": {
                    JSONArray next = new JSONArray();
                    JSONArray revocationsArray = state.optJSONArray("revocations");
                    if (revocationsArray == null) {
                        revocationsArray = new JSONArray();
                    }
                    int length = revocationsArray.length();
                    for (int index = 0; index < length; index++) {
                        JSONObject item = revocationsArray.getJSONObject(index);
                        // Keeps every revocation whose installation differs from
                        // revokedInstallation, so all entries for that installation are removed.
                        if (!IntrinsicsKt.areEqual(item.optString("installation"), arguments.get("revokedInstallation"))) {
                            next.put(item);
                        }
                    }
                    state.put("revocations", next);
                    MobilePushStorage.save(context, state);
                    return publicState(state);
                }
                case "takeTap": {
                    JSONObject tap = state.optJSONObject("tap");
                    // The tap is removed and saved even when it is stale, so it can be taken at
                    // most once.
                    state.remove("tap");
                    MobilePushStorage.save(context, state);
                    // Returned only while it still passes isLiveRegistration; otherwise the caller
                    // gets null.
                    return tap == null || !isLiveRegistration(state, tap) ? null : toMap(tap);
                }
                case "connectionFence": {
                    Object fenceConnection = arguments.get("connection");
                    if (fenceConnection == null) {
                        throw new NullPointerException("null cannot be cast to non-null type kotlin.String");
                    }
                    String connection3 = (String) fenceConnection;
                    // Fences are not issued while any owner is busy or draining, or while a
                    // pending change names this connection.
                    if (!isIdle()) {
                        throw new IllegalStateException("Account change pending");
                    }
                    for (ConnectionChange change : pendingChanges.values()) {
                        if (change.connections.contains(connection3)) {
                            throw new IllegalStateException("Account change pending");
                        }
                    }
                    ConnectionFence current = connectionFences.get(connection3);
                    // A fence held by another owner is not reused; a new token replaces it, so
                    // that owner's later enable fails.
                    if (current == null || current.owner != owner) {
                        current = null;
                    }
                    ConnectionFence fence2 = current;
                    // The same owner asking again gets its existing token back, so repeated calls
                    // are idempotent.
                    if (fence2 == null) {
                        String fenceValue = UUID.randomUUID().toString();
                        fenceValue.getClass();
                        fence2 = new ConnectionFence(owner, fenceValue);
                        connectionFences.put(connection3, fence2);
                    }
                    return Collections.singletonMap("connection_fence", fence2.fence);
                }
                case "beginConnectionChange": {
                    Object mutationValue = arguments.get("mutation");
                    if (mutationValue == null) {
                        throw new NullPointerException("null cannot be cast to non-null type kotlin.String");
                    }
                    String mutation = (String) mutationValue;
                    Object changedValue = arguments.get("connections");
                    if (changedValue == null) {
                        throw new NullPointerException("null cannot be cast to non-null type kotlin.collections.List<kotlin.String>");
                    }
                    List<?> changedConnections = (List<?>) changedValue;
                    List<String> values = new ArrayList<>(IterableUtils.collectionSizeOrDefault(changedConnections));
                    for (Object item : changedConnections) {
                        if (item == null) {
                            throw new NullPointerException("null cannot be cast to non-null type kotlin.String");
                        }
                        values.add((String) item);
                    }
                    Set<String> changes = CollectionUtils.toSet(values);
                    // The mutation id must be non-empty and every connection non-empty; otherwise
                    // the call ends in the "Check failed." at the bottom. An empty connection set
                    // passes this check.
                    if (mutation.length() > 0) {
                        boolean allNonEmpty = true;
                        for (String connection4 : changes) {
                            if (connection4.length() <= 0) {
                                allNonEmpty = false;
                                break;
                            }
                        }
                        if (allNonEmpty) {
                            if (!activeOwners.isEmpty()) {
                                Iterator<AccountOwner> iterator = activeOwners.iterator();
                                while (iterator.hasNext()) {
                                    // No new change may start while a detached owner is still
                                    // draining.
                                    if (!iterator.next().attached) {
                                        throw new IllegalStateException("Abandoned account storage is draining");
                                    }
                                }
                            }
                            if (pendingChanges.get(mutation) != null) {
                                // Reusing a mutation id is only allowed when the recorded change
                                // equals a new one with the same owner and connection set.
                                if (!IntrinsicsKt.areEqual(pendingChanges.get(mutation), new ConnectionChange(owner, changes))) {
                                    throw new IllegalStateException("Check failed.");
                                }
                            }
                            pendingChanges.put(mutation, new ConnectionChange(owner, changes));
                            Iterator<String> iterator = changes.iterator();
                            while (iterator.hasNext()) {
                                // Consent tokens for every changed connection are dropped, so they
                                // must be fetched again after the change.
                                connectionFences.remove(iterator.next());
                            }
                            if (state.optBoolean("enabled") && changes.contains(state.optString("connection"))) {
                                // If the enabled binding uses a changed connection, it is disabled
                                // at once.
                                return disableConnection(this, context, Collections.singletonMap("connection", state.getString("connection")));
                            }
                            return publicState(state);
                        }
                    }
                    throw new IllegalStateException("Check failed.");
                }
                case "endConnectionChange": {
                    Object endMutationValue = arguments.get("mutation");
                    if (endMutationValue == null) {
                        throw new NullPointerException("null cannot be cast to non-null type kotlin.String");
                    }
                    String endMutation = (String) endMutationValue;
                    ConnectionChange change = pendingChanges.get(endMutation);
                    // Only the owner that began a change may end it; an unknown mutation id just
                    // removes nothing.
                    if (change != null && change.owner != owner) {
                        throw new IllegalStateException("Foreign account change");
                    }
                    // The owner's storage work registered through acquireOwner must finish before
                    // its change can end.
                    if (owner.pendingStorage != 0) {
                        throw new IllegalStateException("Account storage pending");
                    }
                    pendingChanges.remove(endMutation);
                    return publicState(state);
                }
                default:
                    throw new IllegalStateException("Unsupported mobile push method");
            }
        } catch (Throwable throwable) {
            // Any Throwable, checked ones included, is rethrown unchanged, without wrapping.
            throw rethrow(throwable);
        }
    }

    /**
     * 使拥有者脱离，并清除它持有的栅栏与待处理的权限请求。
     *
     * @param owner 应用拥有者对象
     */
    public final synchronized void detachOwner(AccountOwner owner) {
        // Marked detached first so the releaseOwner call at the end can release it.
        owner.attached = false;
        owner.metadataSource = null;
        owners.remove(owner);
        Iterator<Map.Entry<String, ConnectionFence>> fenceIterator = connectionFences.entrySet().iterator();
        while (fenceIterator.hasNext()) {
            // Drops every consent token this owner held, so none can be used after it detaches.
            if (fenceIterator.next().getValue().owner == owner) {
                fenceIterator.remove();
            }
        }
        if (pendingOwner == owner) {
            if (pendingResult != null) {
                // A permission request started by this owner is answered with false now; the
                // request fields are cleared either way.
                pendingResult.success(Boolean.FALSE);
            }
            pendingResult = null;
            pendingOwner = null;
        }
        // Releases at once only when no storage work is pending; otherwise the owner stays in
        // activeOwners.
        releaseOwner(owner);
    }

    /**
     * 保存分发器返回的新端点与密钥。
     *
     * @param context 推送服务
     * @param subscription 推送订阅
     * @param installation 安装编号
     */
    public final synchronized void sendMessage(MobilePushService context, PushSubscription subscription, String installation)
            throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException, JSONException {
        JSONObject state = MobilePushStorage.load(context);
        // Callbacks are dropped while push is disabled or when they carry another installation.
        // Example: a late callback for the installation before a disable and re-enable no longer
        // matches the new random installation.
        if (!state.optBoolean("enabled") || !installation.equals(state.optString("installation"))) {
            return;
        }
        PushKeys pushKeys = subscription.keys;
        // A subscription without keys changes nothing.
        if (pushKeys == null) {
            return;
        }
        JSONObject keys = new JSONObject().put("p256dh", pushKeys.p256dh).put("auth", pushKeys.auth);
        boolean changed = true;
        // When both the endpoint and the keys' JSON text match what is stored, the callback is a
        // no-op and the registration is not reset.
        if (subscription.endpoint.equals(state.optString("endpoint"))) {
            String expectedKeys = keys.toString();
            JSONObject storedKeys = state.optJSONObject("keys");
            if (IntrinsicsKt.areEqual(expectedKeys, storedKeys == null ? null : storedKeys.toString())) {
                changed = false;
            }
        }
        if (!changed) {
            return;
        }
        state.put("endpoint", subscription.endpoint).put("keys", keys);
        // A new endpoint or new keys reset the registration through bumpRevision, so it must be
        // registered again on the new endpoint.
        bumpRevision(state);
        // A stored distributor error is cleared once a working endpoint arrives.
        state.remove("error");
        MobilePushStorage.save(context, state);
        cancelNotifications(context);
        notifyStateChanged();
    }

    /**
     * 记录分发器错误并清除端点。
     *
     * @param context 推送服务
     * @param installation 安装编号
     * @param message 提示信息
     */
    public final synchronized void handleError(MobilePushService context, String installation, String message)
            throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException, JSONException {
        JSONObject state = MobilePushStorage.load(context);
        if (!state.optBoolean("enabled") || !installation.equals(state.optString("installation"))) {
            return;
        }
        // The registration is reset, and endpoint and keys removed, so beginRegistration and the
        // other begin steps fail until sendMessage supplies new ones.
        bumpRevision(state);
        state.put("error", message);
        List<String> pushKeysToRemove = ArrayUtils.listOf(new String[]{"endpoint", "keys"});
        for (String key : pushKeysToRemove) {
            state.remove(key);
        }
        MobilePushStorage.save(context, state);
        cancelNotifications(context);
        notifyStateChanged();
    }

    /**
     * 请求通知权限；同时只允许一个请求在进行中。
     *
     * @param activity 界面组件
     * @param result 调用结果
     * @param owner 应用拥有者对象
     */
    public final synchronized void requestNotificationPermission(Activity activity, MethodResult result, AccountOwner owner) {
        if (!owner.attached) {
            throw new IllegalStateException("Check failed.");
        }
        // A request is only made on API 33 and above when the permission is not granted.
        if (Build.VERSION.SDK_INT >= 33 && activity.checkSelfPermission("android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
            if (pendingResult != null) {
                // Only one request may be outstanding; any other caller is answered false at once.
                result.success(false);
                return;
            } else {
                pendingResult = result;
                pendingOwner = owner;
                // The result is left pending; it is answered later, or with false by detachOwner
                // if this owner detaches first.
                activity.requestPermissions(new String[] { "android.permission.POST_NOTIFICATIONS" }, 8143);
                return;
            }
        }
        // With no request needed, the caller is answered at once with the current posting state.
        result.success(canPostNotifications(activity));
    }

    /**
     * 处理收到的推送消息：保存挑战、处理已解决的输入或显示通知。
     *
     * @param service 推送服务
     * @param message 推送消息
     * @param installation 安装编号
     */
    public final synchronized void handleMessage(MobilePushService service, PushMessage message, String installation)
            throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException, JSONException {
        // Only decrypted payloads of at most 4096 bytes are considered.
        if (!message.decrypted || message.content.length > 4096) {
            return;
        }
        Object parsed;
        try {
            parsed = new JSONObject(new String(message.content, Encodings.DEFAULT));
        } catch (Throwable throwable) {
            parsed = new ErrorWrapper(throwable);
        }
        // Unparsable payloads become null and are dropped.
        JSONObject payload = (JSONObject) (parsed instanceof ErrorWrapper ? null : parsed);
        if (payload == null) {
            return;
        }
        JSONObject state = MobilePushStorage.load(service);
        // Payloads that fail RegistrationValidator.isValidRegistrationEvent against the stored state and
        // installation are dropped.
        if (!RegistrationValidator.isValidRegistrationEvent(state, payload, installation, message.decrypted, System.currentTimeMillis() / 1000)) {
            return;
        }
        // 只保留已知字段
        JSONObject event = new JSONObject();
        for (String key : ArrayUtils.listOf(new String[]{"schema", "event_id", "kind", "generation",
                "registration_nonce", "expires_at", "challenge"})) {
            if (payload.has(key)) {
                event.put(key, payload.get(key));
            }
        }
        // A payload with no kind makes getString throw, and the exception propagates to the
        // caller.
        if (IntrinsicsKt.areEqual(event.getString("kind"), "challenge")) {
            JSONArray challenges = state.optJSONArray("challenges");
            if (challenges == null) {
                challenges = new JSONArray();
            }
            JSONArray retained = new JSONArray();
            int length = challenges.length();
            for (int index = 0; index < length; index++) {
                JSONObject item = challenges.getJSONObject(index);
                // Challenges that have expired by now (seconds) are pruned, and an older copy with
                // the same event id is replaced by the new one.
                if (item.optLong("expires_at") > System.currentTimeMillis() / 1000
                        && !IntrinsicsKt.areEqual(item.optString("event_id"), event.getString("event_id"))) {
                    retained.put(item);
                }
            }
            retained.put(event);
            // The newest 16 challenges are kept, with the new one last.
            state.put("challenges", takeLast(retained, 16));
            MobilePushStorage.save(service, state);
            notifyStateChanged();
            return;
        }
        if (IntrinsicsKt.areEqual(event.getString("kind"), "input_resolved")) {
            String eventId = event.getString("event_id");
            // "resolves" is read from the raw payload, since the copied event holds only the
            // listed fields.
            String resolves = payload.optString("resolves");
            resolveInput(service, state, eventId, resolves);
            return;
        }
        // Other kinds are shown only while master is on and notifications can be posted.
        if (!state.optBoolean("master") || !canPostNotifications(service)) {
            return;
        }
        JSONArray kinds = state.optJSONArray("kinds");
        if (kinds == null) {
            kinds = new JSONArray();
        }
        IntRange range = Ranges.until(0, kinds.length());
        if (!(((Object) range) instanceof Collection) || !((Collection) (Object) range).isEmpty()) {
            Iterator<Integer> iterator = range.iterator();
            while (((IntRangeIterator) iterator).hasMore) {
                // The event's kind must appear in the stored kinds list; the first match posts at
                // most one notification.
                if (!IntrinsicsKt.areEqual(kinds.optString(((IntRangeIterator) iterator).nextInt()), event.getString("kind"))) {
                    continue;
                }
                JSONArray seen = state.optJSONArray("seen");
                if (seen == null) {
                    seen = new JSONArray();
                }
                String eventId = event.getString("event_id");
                IntRange seenRange = Ranges.until(0, seen.length());
                if (!(((Object) seenRange) instanceof Collection) || !((Collection) (Object) seenRange).isEmpty()) {
                    Iterator<Integer> seenIterator = seenRange.iterator();
                    while (((IntRangeIterator) seenIterator).hasMore) {
                        if (IntrinsicsKt.areEqual(seen.optString(((IntRangeIterator) seenIterator).nextInt()), eventId)) {
                            // An event already seen is not shown again.
                            return;
                        }
                    }
                }
                // Records the registration this notification belongs to; its text becomes the tap
                // extra, which handleTapIntent matches against this entry.
                JSONObject issuedEntry = new JSONObject().put("event_id", eventId).put("installation", installation)
                        .put("nonce", state.getString("nonce"))
                        .put("revision", state.getLong("revision"))
                        .put("generation", state.getLong("generation"))
                        .put("connection", state.getString("connection"))
                        .put("expires_at", event.getLong("expires_at"));
                JSONArray issued = state.optJSONArray("issued");
                if (issued == null) {
                    issued = new JSONArray();
                }
                issued.put(issuedEntry);
                // Both issued and seen are capped at their newest 256 entries.
                state.put("issued", takeLast(issued, 256));
                seen.put(eventId);
                state.put("seen", takeLast(seen, 256));
                MobilePushStorage.save(service, state);
                NotificationManager notificationManager = service.getSystemService(NotificationManager.class);
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt >= 26) {
                    // On API 26 and above, creating a channel with an id that already exists does
                    // not reset it, so this can run for every notification.
                    notificationManager.createNotificationChannel(new NotificationChannel("hermes_mobile_push",
                            "Private server hints", 3));
                }
                Intent intent = new Intent(service, MainActivity.class)
                        .setAction("com.hermesagent.hermes_android.MOBILE_PUSH_TAP")
                        .putExtra("mobile_push_tap", issuedEntry.toString()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Using the event id's hash as the request code gives each event its own
                // PendingIntent, and the same hash is the notification id that resolveInput
                // cancels.
                PendingIntent contentIntent = PendingIntent.getActivity(service, eventId.hashCode(), intent,
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                Notification.Builder builder;
                if (sdkInt >= 26) {
                    builder = new Notification.Builder(service, "hermes_mobile_push");
                } else {
                    builder = new Notification.Builder(service);
                }
                // The text is generic, and none of the event's fields appear in the notification.
                notificationManager.notify("mobile_push", eventId.hashCode(),
                        builder.setSmallIcon(R.drawable.ic_stat_mobile_push).setContentTitle("Hermes")
                                .setContentText("Server activity is available. Open Hermes to check.")
                                .setVisibility(-1).setAutoCancel(true).setContentIntent(contentIntent).build());
                // The saved state changed, so listeners are told after the notification is posted.
                notifyStateChanged();
                return;
            }
        }
    }

    /**
     * 重试推送分发器注册。
     *
     * @param context 上下文对象
     */
    public final synchronized void retryDistributor(Context context) throws InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        context.getClass();
        JSONObject state = MobilePushStorage.load(context);
        // A retry on a disabled binding fails.
        if (!state.optBoolean("enabled")) {
            throw new IllegalStateException("Check failed.");
        }
        String distributor = state.getString("distributor");
        distributor.getClass();
        // The return value is ignored; the stored distributor name is what gets subscribed below.
        DistributorSelector.resolveDistributor(context, distributor);
        // The previous error is cleared and saved before subscribing, so a new handleError can
        // record a fresh one.
        state.remove("error");
        MobilePushStorage.save(context, state);
        VoidMethodRef subscribeMethod = DistributorSelector.subscribeMethod;
        String installationValue = state.getString("installation");
        if (installationValue == null) {
            throw new NullPointerException("null cannot be cast to non-null type kotlin.String");
        }
        String vapidValue = state.getString("vapid");
        if (vapidValue == null) {
            throw new NullPointerException("null cannot be cast to non-null type kotlin.String");
        }
        // Subscribes again with the same installation and vapid values, so later callbacks still
        // match the stored installation.
        subscribeMethod.subscribe(context, distributor, installationValue, vapidValue);
    }

    /**
     * 不经声明地抛出受检异常。
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the Throwable is thrown as-is; the return type lets callers
        // write throw rethrow(t).
        throw (T) thrown;
    }
}
