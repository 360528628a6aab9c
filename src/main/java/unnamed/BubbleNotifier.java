/*
 * Handles method-channel calls for floating chat bubbles: it reports bubble support, opens the
 * system settings, stores per-agent chat state, and posts or cancels one bubble notification per
 * agent. Static concurrent maps hold the latest BubbleAgentState per agent name and the set of
 * notification ids currently posted, and these are shared across calls. updateBubbleMessages
 * replaces an agent's stored state and hands it to that agent's registered listener on the main
 * thread. showBubbles needs API 30 or newer. It rebuilds state, shortcut and notification for up
 * to eight agents, then cancels tracked ids it no longer assigned. dismissBubbles cancels every
 * tracked id.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import androidx.core.graphics.drawable.IconCompat;

import com.hermesagent.hermes_android.BubbleChatActivity;
import com.hermesagent.hermes_android.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class BubbleNotifier {

    public static volatile BubbleCallbackRegistry bubbleCallbacks;
    /**
     * Bound to the main looper, so runnables posted here, such as the listener callbacks from
     * updateBubbleMessages, run on the app's main thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Concurrent set of notification ids posted by showBubbles; dismissBubbles and the stale-id
     * pass at the end of showBubbles cancel entries from it and remove them.
     */
    public static final ConcurrentHashMap.KeySetView<Integer, Boolean> activeNotificationIds = ConcurrentHashMap.newKeySet();
    /**
     * Latest chat state per agent name; updateBubbleMessages and showBubbles each replace the
     * entry wholesale rather than merging messages into it.
     */
    public static final ConcurrentHashMap<String, BubbleAgentState> agentStates = new ConcurrentHashMap<>();
    /**
     * Per-agent callbacks keyed by agent name; handleMethodCall only reads them, to push fresh
     * state after updateBubbleMessages.
     */
    public static final ConcurrentHashMap<String, Function1<BubbleAgentState, Unit>> messageListeners = new ConcurrentHashMap<>();

    /**
     * Dispatches one channel call by its method name and answers methodResult; unknown names get
     * notImplemented. The locals alias the static fields, so every branch works on the same shared
     * state.
     */
    public static final void handleMethodCall(Context context, MethodCall methodCall, MethodResult methodResult) {
        Handler handler = mainHandler;
        Set<Integer> activeIds = activeNotificationIds;
        Map<String, BubbleAgentState> states = agentStates;
        Map<String, Function1<BubbleAgentState, Unit>> listeners = messageListeners;
        EmptyListImpl emptyList = EmptyListImpl.INSTANCE;
        switch (methodCall.method) {
            case "getStatus":
                NotificationManager manager = (NotificationManager) context.getSystemService("notification");
                // supported means API 30 or newer, the same level showBubbles requires before it
                // posts anything.
                boolean isApi30Plus = Build.VERSION.SDK_INT >= 30;
                boolean isApi31Plus = Build.VERSION.SDK_INT >= 31;
                boolean isApi29Plus = Build.VERSION.SDK_INT >= 29;
                // bubblesAllowed uses the query each level offers: the bubble preference on 31 and
                // newer, areBubblesAllowed on 29 and 30, and false below 29.
                boolean bubblesAllowed = isApi31Plus ? (manager.getBubblePreference() != 0) : isApi29Plus ? manager.areBubblesAllowed() : false;
                methodResult.success(MapUtils.mapOf(new KeyValue("supported", isApi30Plus), new KeyValue("bubblesAllowed", bubblesAllowed), new KeyValue("sdkInt", Build.VERSION.SDK_INT)));
                break;
            case "updateBubbleMessages":
                String agentName = methodCall.argument("agent");
                // A missing or blank agent name makes the call a no-op, though it still reports
                // success below; the name is used as the key untrimmed, whereas showBubbles stores
                // trimmed names.
                if (agentName != null && !StringUtils.isBlank(agentName)) {
                    String titleValue = methodCall.argument("title");
                    // A missing title falls back to the agent name and a missing busy flag to
                    // false; error stays null when absent.
                    if (titleValue == null) {
                        titleValue = agentName;
                    }
                    Boolean busyRaw = methodCall.argument("busy");
                    boolean busy = busyRaw != null ? busyRaw : false;
                    String errorValue = methodCall.argument("error");
                    List<Map<String, Object>> dynamic = methodCall.argument("messages");
                    // A missing messages list is treated as empty, so the stored state then has no
                    // messages.
                    if (dynamic == null) {
                        dynamic = (List) emptyList;
                    }

                    ArrayList parsed = new ArrayList();
                    Iterator iterator = dynamic.iterator();
                    while (iterator.hasNext()) {
                        // Each entry is cast straight to a map, so a non-map entry throws here;
                        // entries whose text is not a String are dropped, and a non-String role
                        // becomes "assistant". For example [{text:"hi"}, {role:"user"}] yields one
                        // assistant message "hi".
                        Map<String, Object> msg = (Map<String, Object>) iterator.next();
                        Object textObj = msg.get("text");
                        String text = textObj instanceof String ? (String) textObj : null;
                        BubbleMessage message = text == null ? null : new BubbleMessage(msg.get("role") instanceof String ? (String) msg.get("role") : "assistant", text);
                        if (message != null) {
                            parsed.add(message);
                        }
                    }

                    BubbleAgentState state = new BubbleAgentState(agentName, titleValue, busy, errorValue, parsed);
                    // The stored list is exactly the list sent in this call; messages from earlier
                    // calls are not kept.
                    states.put(agentName, state);
                    Function1<BubbleAgentState, Unit> listener = listeners.get(agentName);
                    if (listener != null) {
                        // The listener runs later on the main thread via mainHandler and receives
                        // this exact state object.
                        handler.post(new TaskRunnable(listener, state, (byte) 2));
                    }
                }
                methodResult.success(null);
                break;
            case "openBubbleSettings":
                Intent settingsIntent;
                // API 29 and newer opens the per-app bubble settings screen; older versions fall
                // back to the app's general notification settings, both keyed by this package
                // name.
                if (Build.VERSION.SDK_INT >= 29) {
                    settingsIntent = new Intent("android.settings.APP_NOTIFICATION_BUBBLE_SETTINGS");
                    settingsIntent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
                } else {
                    settingsIntent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
                    settingsIntent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
                }

                settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Object opened;
                // Any Throwable from startActivity is captured as an ErrorWrapper, so the reply is
                // true when the screen launched and false otherwise, never an error.
                try {
                    context.startActivity(settingsIntent);
                    opened = Boolean.valueOf(true);
                } catch (Throwable t) {
                    opened = new ErrorWrapper(t);
                }

                methodResult.success(Boolean.valueOf(!(opened instanceof ErrorWrapper)));
                break;
            case "dismissBubbles":
                NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
                // Each tracked id is cancelled, and it is removed from the set even when cancel
                // throws, so none of the ids iterated here stay tracked.
                Iterable listIds = CollectionUtils.toList(activeIds);
                Iterator iterator2 = listIds.iterator();
                while (iterator2.hasNext()) {
                    int id = ((Number) iterator2.next()).intValue();
                    try {
                        notificationManager.cancel(id);
                    } catch (Throwable cancelError) {
                    }
                    activeIds.remove(Integer.valueOf(id));
                }
                methodResult.success(null);
                break;
            case "showBubbles":
                List<Map<String, Object>> bubbleList = methodCall.argument("agents");
                List<Map<String, Object>> toRender = bubbleList == null ? (List) emptyList : bubbleList;
                // Below API 30 nothing is shown or cancelled and the call just succeeds.
                if (Build.VERSION.SDK_INT >= 30) {
                    int maxCount;
                    if (Build.VERSION.SDK_INT >= 26) {
                        NotificationManager typed = (NotificationManager) context.getSystemService("notification");
                        // The channel is created only when it is absent; an existing channel is
                        // not touched, so a change to its name, importance or bubble flag here
                        // does not reach a device that already has it.
                        if (typed.getNotificationChannel("ares_agent_bubbles") == null) {
                            AndroidBuilders.noOpFirst();
                            NotificationChannel channel = new NotificationChannel("ares_agent_bubbles", "Agent bubbles", 4);
                            channel.setDescription("Floating chat bubbles for pinned Ares agents");
                            if (Build.VERSION.SDK_INT >= 29) {
                                channel.setAllowBubbles(true);
                            }

                            typed.createNotificationChannel(channel);
                        }
                    }

                    NotificationManager notificationService = (NotificationManager) context.getSystemService("notification");
                    LinkedHashSet bubblesIdSet = new LinkedHashSet();
                    // At most eight agents are processed, in list order; later entries are
                    // ignored.
                    Iterator iterator3 = CollectionUtils.take(toRender, 8).iterator();
                    int index = 0;
                    while (iterator3.hasNext()) {
                        Map<String, Object> bMap = (Map<String, Object>) iterator3.next();
                        // Guards the position counter against int overflow before it is used to
                        // derive a notification id.
                        if (index < 0) {
                            ArrayUtils.throwIndexOverflow();
                            throw null;
                        }

                        Object rawName = bMap.get("name");
                        String agentNameInner = rawName instanceof String ? (String) rawName : null;
                        // A missing or non-String name becomes empty and the entry is skipped,
                        // though index still advances at the end of the loop.
                        String agentNameOuter = agentNameInner == null ? null : StringUtils.trim(agentNameInner).toString();
                        if (agentNameOuter == null) {
                            agentNameOuter = "";
                        }

                        if (agentNameOuter.length() != 0) {
                            Object rawTitle = bMap.get("title");
                            // The title falls back to the trimmed name when it is not a String or
                            // is blank; this value labels the person, the shortcut and the
                            // notification.
                            String provider = rawTitle instanceof String ? (String) rawTitle : agentNameOuter;
                            if (StringUtils.isBlank(provider)) {
                                provider = agentNameOuter;
                            }

                            // busy is compared against Boolean.TRUE, and error is kept only when
                            // it is a String.
                            boolean mine = StringUtils2.areEqual(bMap.get("busy"), Boolean.TRUE);
                            String errorName = bMap.get("error") instanceof String ? (String) bMap.get("error") : null;
                            Object rawMessages = bMap.get("messages");
                            // A messages value that is not a List yields an empty list; non-map
                            // items and items without String text are dropped, and a missing or
                            // non-String role becomes "assistant".
                            List messageList = rawMessages instanceof List ? (List) rawMessages : null;
                            ArrayList parsedMessages;
                            if (messageList != null) {
                                ArrayList messageMaps = new ArrayList();
                                for (Object item : messageList) {
                                    if (item instanceof Map) {
                                        messageMaps.add(item);
                                    }
                                }

                                parsedMessages = new ArrayList();
                                for (Object item : messageMaps) {
                                    Map messageMap = (Map) item;
                                    Object rawText = messageMap.get("text");
                                    String messageText = rawText instanceof String ? (String) rawText : null;
                                    if (messageText != null) {
                                        Object rawRole = messageMap.get("role");
                                        String role = rawRole instanceof String ? (String) rawRole : null;
                                        if (role == null) {
                                            role = "assistant";
                                        }
                                        parsedMessages.add(new BubbleMessage(role, messageText));
                                    }
                                }
                            } else {
                                parsedMessages = null;
                            }

                            List messages = parsedMessages == null ? (List) emptyList : parsedMessages;

                            // Stores the rebuilt state under the trimmed name, replacing whatever
                            // updateBubbleMessages stored for that name before.
                            states.put(agentNameOuter, new BubbleAgentState(agentNameOuter, provider, mine, errorName, messages));
                            // The shortcut id is fixed per agent name, for example name "coder"
                            // gives "ares_agent_bubble_coder", so repeated calls reuse the same
                            // shortcut id.
                            String shortcut = "ares_agent_bubble_" + agentNameOuter;
                            // The notification id depends on position, not name: positions 0 to 7
                            // map to 41200 to 41207, and the third entry gets 41202 even if the
                            // second was skipped. Reordering agents therefore moves a bubble to a
                            // different id.
                            int id = 41200 + index;
                            bubblesIdSet.add(id);

                            Object iconBase = bMap.get("iconPngBase64");
                            String base64Icon = iconBase instanceof String ? (String) iconBase : null;
                            byte[] bytes = null;
                            // Missing, blank or undecodable base64 leaves bytes null; the text is
                            // decoded with default flags and a decode error is caught instead of
                            // being propagated.
                            if (!(base64Icon == null || StringUtils.isBlank(base64Icon))) {
                                Object decoded;
                                try {
                                    decoded = Base64.decode(base64Icon, 0);
                                } catch (Throwable decodeErr) {
                                    decoded = new ErrorWrapper(decodeErr);
                                }

                                bytes = decoded instanceof ErrorWrapper ? null : (byte[]) decoded;
                            }

                            IconCompat icon;
                            // When there are no bytes, or they do not decode to a bitmap, the
                            // app's launcher icon is used instead.
                            if (bytes != null) {
                                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                                if (bitmap != null) {
                                    icon = IconCompat.createWithAdaptiveBitmap(
                                            bitmap);
                                } else {
                                    icon = IconCompat.createWithResource(context.getResources(), context.getPackageName(), R.mipmap.ic_launcher);
                                }
                            } else {
                                icon = IconCompat.createWithResource(context.getResources(), context.getPackageName(), R.mipmap.ic_launcher);
                            }

                            // The person stands for the agent in the conversation style and the
                            // shortcut; it carries the title and the icon and is marked important.
                            ChatPerson person = new ChatPerson();
                            person.name = provider;
                            person.icon = icon;
                            person.uri = null;
                            person.key = null;
                            person.bot = false;
                            person.important = true;
                            // Opening the bubble launches BubbleChatActivity with the agent name
                            // and title as extras.
                            Intent bubbleIntent = new Intent(context, BubbleChatActivity.class);
                            bubbleIntent.setAction("android.intent.action.VIEW");
                            bubbleIntent.putExtra("agent_name", agentNameOuter);
                            bubbleIntent.putExtra("agent_title", provider);
                            ShortcutBuilder shortcut2 = new ShortcutBuilder();
                            shortcut2.context = context;
                            shortcut2.id = shortcut;
                            shortcut2.label = provider;
                            shortcut2.icon = icon;
                            shortcut2.persons = new ChatPerson[]{person};
                            shortcut2.intents = new Intent[]{bubbleIntent};
                            // If Checks.fail returns, this return leaves handleMethodCall
                            // entirely: later agents are not shown, stale ids are not cancelled
                            // and methodResult is not answered.
                            if (TextUtils.isEmpty(shortcut2.label)) {
                                Checks.fail("Shortcut must have a non-empty label");
                                return;
                            }

                            Intent[] shortcutIntents = shortcut2.intents;
                            if (shortcutIntents == null || shortcutIntents.length == 0) {
                                Checks.fail("Shortcut must have an intent");
                                return;
                            }

                            // The shortcut cap per activity comes from ShortcutManager on API 25
                            // and newer, else 5. A cap of 0 skips shortcut registration entirely,
                            // but the bubble notification is still posted.
                            if (Build.VERSION.SDK_INT >= 25) {
                                maxCount = context.getSystemService(ShortcutManager.class).getMaxShortcutCountPerActivity();
                            } else {
                                maxCount = 5;
                            }
                            registerShortcut:
                            if (maxCount != 0) {
                                // On API 29 and below, icons of two particular types are reloaded
                                // from their stream and rebuilt from the decoded bitmap; if the
                                // stream or the decode yields null, the icon is left as it was.
                                if (Build.VERSION.SDK_INT <= 29) {
                                    IconCompat builderIcon = shortcut2.icon;

                                    int type = builderIcon.mType;
                                    if (type == 6 || type == 4) {
                                        InputStream stream = builderIcon.getUriInputStream(context);
                                        if (stream != null) {
                                            Bitmap decoded = BitmapFactory.decodeStream(stream);
                                            if (decoded != null) {
                                                IconCompat converted;
                                                if (type == 6) {
                                                    converted = IconCompat.createWithAdaptiveBitmap(
                                                            decoded);
                                                } else {
                                                    converted = IconCompat.createWithBitmap(decoded);
                                                }
                                                shortcut2.icon = converted;
                                            }
                                        }
                                    }
                                }

                                // API 30 and newer pushes the shortcut in one call. On 25 to 29
                                // the code jumps straight to the pending-intent step while rate
                                // limiting is active, and otherwise frees a slot when the cap is
                                // reached.
                                if (Build.VERSION.SDK_INT >= 30) {
                                    context.getSystemService(ShortcutManager.class).pushDynamicShortcut(shortcut2.build());
                                } else if (Build.VERSION.SDK_INT >= 25) {
                                    ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
                                    if (shortcutManager.isRateLimitingActive()) {
                                        break registerShortcut;
                                    }

                                    List<ShortcutInfo> currentShortcuts = shortcutManager.getDynamicShortcuts();
                                    if (currentShortcuts.size() >= maxCount) {
                                        // Finds the shortcut with the highest rank, and ties keep
                                        // the first one met because the test is strictly greater.
                                        // For example ranks 0, 2, 2 with a cap of 3 remove the
                                        // first rank-2 shortcut.
                                        int topRank = -1;
                                        String topId = null;

                                        for (ShortcutInfo test : currentShortcuts) {
                                            if (test.getRank() > topRank) {
                                                topId = test.getId();
                                                topRank = test.getRank();
                                            }
                                        }

                                        shortcutManager.removeDynamicShortcuts(Arrays.asList(topId));
                                    }

                                    shortcutManager.addDynamicShortcuts(Arrays.asList(shortcut2.build()));
                                }

                                // Loads the share-target saver once by reflection and caches it in
                                // ShortcutSaverHolder.saver. If the class or getInstance is
                                // unavailable, the failure is ignored and a plain ShortcutSaver is
                                // cached, so later calls skip the lookup.
                                if (ShortcutSaverHolder.saver == null) {
                                    try {
                                        ShortcutSaverHolder.saver = (ShortcutSaver) Class.forName("androidx.sharetarget.ShortcutInfoCompatSaverImpl", false, ShortcutSaverHolder.class.getClassLoader()).getMethod("getInstance", Context.class).invoke((Object) null, context);
                                    } catch (Exception ignored) {
                                    }

                                    if (ShortcutSaverHolder.saver == null) {
                                        ShortcutSaverHolder.saver = new ShortcutSaver();
                                    }
                                }

                                notifyListeners:
                                {
                                    try {
                                        String removeId = null;
                                        List<ShortcutBuilder> queued = new ArrayList();
                                        if (queued.size() >= maxCount) {
                                            int overrank = -1;

                                            for (ShortcutBuilder part : queued) {
                                                if (overrank < 0) {
                                                    removeId = part.id;
                                                    overrank = 0;
                                                }
                                            }

                                            Arrays.asList(removeId);
                                        }

                                        Arrays.asList(shortcut2);
                                    } catch (Exception e) {
                                        // When an Exception is caught, queryShortcuts is consulted
                                        // in the same way as after the normal path: an empty result
                                        // or a logged listener leaves the labeled block to reach
                                        // reportShortcutUsed.
                                        Iterator shortcutListeners = ShortcutSaverHolder.queryShortcuts(context).iterator();
                                        if (!shortcutListeners.hasNext()) {
                                            break notifyListeners;
                                        }
                                        if (shortcutListeners.next() == null) {
                                            Collections.singletonList(shortcut2);
                                            throw null;
                                        }
                                        BubbleLog.logMissing();
                                        break notifyListeners;
                                    } catch (Throwable t) {
                                        // For any other Throwable, an empty query result reports
                                        // this shortcut used and rethrows the original throwable;
                                        // otherwise it checks and logs like the Exception path, then
                                        // returns.
                                        Iterator shortcutListeners = ShortcutSaverHolder.queryShortcuts(context).iterator();
                                        if (!shortcutListeners.hasNext()) {
                                            ShortcutSaverHolder.reportShortcutUsed(context, shortcut2.id);
                                            throw t;
                                        }
                                        if (shortcutListeners.next() == null) {
                                            Collections.singletonList(shortcut2);
                                            throw null;
                                        }
                                        BubbleLog.logMissing();
                                        return;
                                    }

                                    // A null first entry from queryShortcuts throws
                                    // NullPointerException, and a non-null first entry logs
                                    // through BubbleLog.logMissing; either way without one,
                                    // control reaches reportShortcutUsed.
                                    Iterator shortcutListeners = ShortcutSaverHolder.queryShortcuts(context).iterator();
                                    if (shortcutListeners.hasNext()) {
                                        if (shortcutListeners.next() == null) {
                                            Collections.singletonList(shortcut2);
                                            throw null;
                                        }
                                        BubbleLog.logMissing();
                                    }
                                }

                                // The shortcut's use is reported through
                                // ShortcutSaverHolder.reportShortcutUsed.
                                ShortcutSaverHolder.reportShortcutUsed(context, shortcut2.id);
                            }

                            // The request code equals the notification id, so each bubble slot
                            // gets its own PendingIntent. With one shared code, intents that
                            // differ only in their extras would match the same PendingIntent.
                            int requestCode = id;
                            PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, bubbleIntent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                            // A null PendingIntent logs an error and returns from
                            // handleMethodCall, leaving methodResult unanswered and skipping the
                            // remaining agents.
                            if (pendingIntent == null) {
                                BubbleLog.logError("Bubble requires non-null pending intent");
                                return;
                            } else {
                                BubbleMetadata bubble = new BubbleMetadata();
                                bubble.pendingIntent = pendingIntent;
                                bubble.icon = icon;
                                // The expanded bubble asks for a height of 520 and uses the same
                                // icon as the shortcut.
                                bubble.desiredHeight = 520;
                                bubble.desiredHeightResId = 0;
                                // The notification text is the last stored message, or a prompt
                                // when there are none: title "Coder" with no messages gives "Tap
                                // to chat with Coder".
                                BubbleMessage last = (BubbleMessage) (messages.isEmpty() ? null : messages.get(messages.size() - 1));
                                String textProp;
                                if (last != null) {
                                    textProp = last.text;
                                } else {
                                    textProp = "Tap to chat with " + provider;
                                }

                                // The style receives only the latest message, stamped with the
                                // current time and attributed to the agent person; the trim keeps
                                // the list at 25 entries or fewer.
                                int messagesLimitPerAgent = 25;
                                ChatStyle messagingStyle = new ChatStyle(person);
                                long now = System.currentTimeMillis();
                                ChatMessage latest = new ChatMessage(textProp, now, person);
                                ArrayList styleMessages = messagingStyle.messages;
                                styleMessages.add(latest);
                                if (styleMessages.size() > messagesLimitPerAgent) {
                                    styleMessages.remove(0);
                                }

                                int smallIcon = R.drawable.ic_stat_mobile_push;
                                CharSequence title = NotificationBuilder.limitText(provider);
                                CharSequence text2 = NotificationBuilder.limitText(textProp);
                                NotificationBuilder bubbleBuilder = new NotificationBuilder(context, "ares_agent_bubbles");
                                bubbleBuilder.notification.icon = smallIcon;
                                bubbleBuilder.contentTitle = title;
                                bubbleBuilder.contentText = text2;
                                bubbleBuilder.category = "msg";
                                // The shortcut id and the bubble metadata link this notification
                                // to the agent's shortcut and to its bubble intent on the
                                // ares_agent_bubbles channel.
                                bubbleBuilder.shortcutId = shortcut;
                                bubbleBuilder.setStyle(messagingStyle);
                                bubbleBuilder.people.add(person);
                                bubbleBuilder.bubbleMetadata = bubble;
                                bubbleBuilder.setFlag(8, true);
                                bubbleBuilder.bubbleEnabled = true;
                                Notification notification = bubbleBuilder.build();

                                // A failure to post is ignored, yet the id is still recorded in
                                // activeIds, so a later dismiss or stale pass will try to cancel
                                // it.
                                try {
                                    notificationService.notify(id, notification);
                                } catch (Throwable notifyError) {
                                }

                                activeIds.add(id);
                            }
                        }

                        // Advances for every taken entry, whether shown or skipped, which keeps
                        // each id tied to its list position.
                        ++index;
                    }

                    // Cancel notifications of agents that are no longer shown.
                    ArrayList toDelete = new ArrayList();
                    // Example: an earlier call posted 41200 to 41202 and this one assigned only
                    // 41200, so 41201 and 41202 are collected here and cancelled in the second
                    // loop.
                    Iterator iterator5 = activeIds.iterator();
                    while (iterator5.hasNext()) {
                        Object existingId = iterator5.next();
                        if (!bubblesIdSet.contains((Integer) existingId)) {
                            toDelete.add(existingId);
                        }
                    }

                    Iterator deleteIterator = toDelete.iterator();
                    while (deleteIterator.hasNext()) {

                        Object oldId = deleteIterator.next();

                        try {
                            notificationService.cancel(((Integer) oldId).intValue());
                        } catch (Throwable cancelErr) {
                        }

                        // The id is removed even when cancel throws, so afterwards the set holds
                        // only ids assigned in this call.
                        activeIds.remove(oldId);
                    }
                }

                // Success is reported even when some agents were skipped or failed to post; it is
                // not reached after any of the early returns above.
                methodResult.success(null);
                break;
            default:
                methodResult.notImplemented();
        }
    }
}
