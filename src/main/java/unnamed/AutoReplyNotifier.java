package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.hermesagent.hermes_android.AutoMessageReceiver;
import com.hermesagent.hermes_android.MainActivity;
import com.hermesagent.hermes_android.R;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only static methods; all lasting data lives in the JSON state under "auto_notifications" and
 * "auto_epoch", never in fields.
 */
public final class AutoReplyNotifier {

   /**
    * Deletes the entries tied to one notification id and cancels that notification, keeping only
    * open actions the user already tapped. The epoch is raised even when no entry matches.
    */
   public static void dismissNotification(Context context, int notificationId) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
      synchronized (MobilePushManager.instance) {
         JSONObject state = AutoStateStore.load(context);
         JSONObject autoStore = getAutoStore(state);
         // Raising the epoch makes any ticket read earlier stale, so a post that was already under
         // way for this notification is refused instead of bringing it back.
         state.put("auto_epoch", state.optLong("auto_epoch") + 1L);
         Iterator<String> keys = autoStore.keys();
         // Iterate over a copy so entries can be removed while looping
         for (String token : SequenceHelpers.toList(SequenceHelpers.asSequence(keys))) {
            JSONObject entry = autoStore.getJSONObject(token);
            // Every entry with this id is checked, although postAutoNotification normally leaves
            // at most one per id.
            if (entry.optInt("id") == notificationId) {
               // Open actions that are still pending or claimed are kept
               if (!StringUtils2.areEqual(entry.optString("kind"), "open") || !StringUtils2.setOf(new String[]{"pending", "claimed"}).contains(entry.optString("status"))) {
                  autoStore.remove(token);
               }
            }
         }
         // State is written before the cancel, so the stored entries already match what is shown
         // once the notification disappears.
         AutoStateStore.save(context, state);
         context.getSystemService(NotificationManager.class).cancel(notificationId);
      }
   }

   /**
    * Returns the first "pending" entry, in key order, that is still active, as a map of token,
    * connectionId, sessionId, binding, kind and text, and marks it "claimed"; returns null when
    * none qualifies. Pending entries that are no longer active are skipped but left in the store.
    */
   public static Map claimPendingReply(Context context) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
      synchronized (MobilePushManager.instance) {
         JSONObject state = AutoStateStore.load(context);
         JSONObject autoStore = getAutoStore(state);
         Iterator<String> keys = autoStore.keys();

         while (keys.hasNext()) {
            String token = keys.next();
            JSONObject entry = autoStore.getJSONObject(token);
            // The activity test is the same one used by isClaimed and handleActionIntent: open
            // actions use isOpenActive, while reply and read need an unexpired "expires",
            // notifications enabled and a matching saved connection.
            if (StringUtils2.areEqual(entry.optString("status"), "pending")) {
               boolean active;
               if (StringUtils2.areEqual(entry.optString("kind"), "open")) {
                  active = isOpenActive(context, entry);
               } else if (entry.optLong("expires") > System.currentTimeMillis() / 1000L && areAutoNotificationsEnabled(context)) {
                  MobilePushManager manager = MobilePushManager.instance;
                  String connectionId = entry.optString("connectionId");
                  if (manager.matchesSavedConnections(context, connectionId, entry.optJSONObject("metadata"))) {
                     active = true;
                  } else {
                     active = false;
                  }
               } else {
                  active = false;
               }

               if (active) {
                  // getString throws if connectionId, sessionId, binding or kind is missing;
                  // postAutoNotification and handleActionIntent always set all four. For read and
                  // open entries "text" is absent, so optString gives an empty string.
                  Map reply = MapHelpers.mapOf(new KeyValuePair[]{new KeyValuePair("token", token),
                                          new KeyValuePair("connectionId", entry.getString("connectionId")),
                                          new KeyValuePair("sessionId", entry.getString("sessionId")),
                                          new KeyValuePair("binding", entry.getString("binding")),
                                          new KeyValuePair("kind", entry.getString("kind")),
                                          new KeyValuePair("text", entry.optString("text"))});
                  // Marking the entry "claimed" stops it from being handed out again, and the
                  // reply text is dropped so it does not stay in stored state after the handoff.
                  // The state is saved before returning.
                  entry.put("status", "claimed").remove("text");
                  AutoStateStore.save(context, state);
                  return reply;
               }
            }
         }

         return null;
      }
   }

   /**
    * True only when the entry for this token exists, is "claimed", and still passes the same
    * activity test as in claimPendingReply; a missing token gives false.
    */
   public static boolean isClaimed(Context context, String notificationKey) throws JSONException {
      MobilePushManager manager = MobilePushManager.instance;
      boolean claimed;
      synchronized (manager) {
         JSONObject entry = getAutoStore(AutoStateStore.load(context)).optJSONObject(notificationKey);
         claimed = false;
         if (entry != null && StringUtils2.areEqual(entry.optString("status"), "claimed")) {
            boolean active;
            if (StringUtils2.areEqual(entry.optString("kind"), "open")) {
               active = isOpenActive(context, entry);
            } else if (entry.optLong("expires") > System.currentTimeMillis() / 1000L && areAutoNotificationsEnabled(context)) {
               String connectionId = entry.optString("connectionId");
               if (manager.matchesSavedConnections(context, connectionId, entry.optJSONObject("metadata"))) {
                  active = true;
               } else {
                  active = false;
               }
            } else {
               active = false;
            }

            if (active) {
               claimed = true;
            }
         }
      }
      return claimed;
   }

   /**
    * Deletes every entry whose connectionId is in the set and cancels its notification. Checked
    * exceptions from loading or saving are rethrown unchecked through sneakyThrow.
    */
   public static void cancelByConnections(Context context, Set connectionIds) {
      try {
         synchronized (MobilePushManager.instance) {
            JSONObject state = AutoStateStore.load(context);
            JSONObject autoStore = getAutoStore(state);
            state.put("auto_epoch", state.optLong("auto_epoch") + 1L);
            // Ids are collected first and cancelled only after the save, so the stored state is
            // updated before any notification goes away.
            ArrayList<Integer> notificationIds = new ArrayList<>();
            Iterator<String> keys = autoStore.keys();
            for (String token : SequenceHelpers.toList(SequenceHelpers.asSequence(keys))) {
               JSONObject entry = autoStore.getJSONObject(token);
               // A null set cancels entries of every connection
               if (connectionIds != null && !connectionIds.contains(entry.optString("connectionId"))) {
                  continue;
               }
               // optInt gives 0 for an entry without an id, and 0 is then cancelled.
               notificationIds.add(Integer.valueOf(entry.optInt("id")));
               autoStore.remove(token);
            }
            AutoStateStore.save(context, state);
            for (Integer notificationId : notificationIds) {
               context.getSystemService(NotificationManager.class).cancel(notificationId.intValue());
            }
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * An open action stays usable until the later of the two expiry times. For an entry posted at t
    * seconds, expires is t+1800 and openExpires is t+604800, so opening works for up to seven days
    * while reply and read end after thirty minutes. Unlike the other checks, this one ignores the
    * notification preferences.
    */
   public static boolean isOpenActive(Context context, JSONObject entry) throws JSONException {
      return Math.max(entry.optLong("expires"), entry.optLong("openExpires")) > System.currentTimeMillis() / (long)1000 && MobilePushManager.instance.matchesSavedConnections(context, entry.optString("connectionId"), entry.optJSONObject("metadata"));
   }

   /**
    * Requires system notifications to be on for the app, then reads the Flutter preference JSON. A
    * missing preference counts as enabled, unparseable JSON as disabled, and both "enabled" and
    * "kinds.turnDone" default to true. For example, {"enabled":true,"kinds":{"turnDone":false}}
    * gives false, and {} gives true.
    */
   public static boolean areAutoNotificationsEnabled(Context context) {
      if (context.getSystemService(NotificationManager.class).areNotificationsEnabled()) {
         String storedPrefs = context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)
            .getString("flutter.hermes_notification_prefs", (String)null);
         JSONObject prefs;
         if (storedPrefs == null) {
            prefs = new JSONObject();
         } else {
            Object parsed;
            try {
               parsed = new JSONObject(storedPrefs);
            } catch (Throwable e) {
               // A parse failure is captured here instead of being thrown, and the check just
               // below turns it into false.
               parsed = new ErrorWrapper(e);
            }

            prefs = (JSONObject) (!(parsed instanceof ErrorWrapper) ? parsed : null);
            // Unreadable preferences disable the notifications
            if (prefs == null) {
               return false;
            }
         }

         boolean enabled = prefs.optBoolean("enabled", true);
         boolean result = false;
         if (!enabled) {
            return false;
         } else {
            JSONObject kinds = prefs.optJSONObject("kinds");
            if (kinds == null || kinds.optBoolean("turnDone", true)) {
               result = true;
            }

            return result;
         }
      } else {
         return false;
      }
   }

   /**
    * Posts one auto-messaging notification and returns true, or returns false without posting when
    * any check fails. It requires string connectionId, sessionId and binding, a metadata map, a
    * numeric id in range, a current ticket, notifications enabled, and a connection matching the
    * saved ones.
    */
   public static boolean postAutoNotification(Context context, Map args) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
      MobilePushManager manager = MobilePushManager.instance;
      synchronized (manager) {
         Object connectionValue = args.get("connectionId");
         String connectionId;
         if (connectionValue instanceof String) {
            connectionId = (String)connectionValue;
         } else {
            connectionId = null;
         }

         if (connectionId == null) {
            return false;
         }

         Object sessionValue = args.get("sessionId");
         String sessionId;
         if (sessionValue instanceof String) {
            sessionId = (String)sessionValue;
         } else {
            sessionId = null;
         }

         if (sessionId == null) {
            return false;
         }

         Object bindingValue = args.get("binding");
         String binding;
         if (bindingValue instanceof String) {
            binding = (String)bindingValue;
         } else {
            binding = null;
         }

         Object value;
         Map metadata;
         Number idNumber;
         if (binding != null) {
            value = args.get("metadata");
            if (value instanceof Map) {
               metadata = (Map)value;
            } else {
               metadata = null;
            }

            if (metadata != null) {
               value = args.get("id");
               if (value instanceof Number) {
                  idNumber = (Number)value;
               } else {
                  idNumber = null;
               }

               if (idNumber != null) {
                  // intValue truncates, so a value such as 300000000.7 becomes 300000000.
                  int notificationId = idNumber.intValue();
                  boolean accepted;
                  // Only ids inside the auto-messaging range are accepted
                  if (268435456 <= notificationId && notificationId < 536870912) {
                     // The session id must be 1 to 200 characters from the class shown. "__new__"
                     // fits the pattern, so it is refused separately; an empty binding is also
                     // refused.
                     Pattern pattern = Pattern.compile("[A-Za-z0-9_.:@-]{1,200}");
                     if (pattern.matcher(sessionId).matches() && !sessionId.equals("__new__") && binding.length() != 0
                        && areAutoNotificationsEnabled(context)
                        && manager.matchesSavedConnections(context, connectionId, new JSONObject(metadata))) {
                        accepted = true;
                     } else {
                        accepted = false;
                     }

                     if (!accepted) {
                        return false;
                     }

                     // The token is created before the ticket check; when the ticket is rejected
                     // it is simply dropped.
                     String token = UUID.randomUUID().toString();
                     JSONObject state = AutoStateStore.load(context);
                     // The caller is expected to pass the value from getAutoEpoch. A missing or
                     // non-numeric ticket is rejected like a stale one.
                     value = args.get("ticket");
                     Number ticket;
                     if (value instanceof Number) {
                        ticket = (Number)value;
                     } else {
                        ticket = null;
                     }

                     // The ticket must match the current epoch, otherwise the request is stale
                     if (ticket == null || ticket.longValue() != state.optLong("auto_epoch")) {
                        return false;
                     }

                     JSONObject autoStore = getAutoStore(state);
                     Iterator<String> keys = autoStore.keys();

                     for (String key : SequenceHelpers.toList(SequenceHelpers.asSequence(keys))) {
                        JSONObject entry = autoStore.getJSONObject(key);
                        long expiresAt;
                        // Entries still "issued", or of kind "open", live until the later of the
                        // two expiry times, while pending or claimed reply and read entries end at
                        // "expires". For example, a claimed reply posted 40 minutes ago is
                        // dropped, but an issued entry from the same moment stays.
                        if (!StringUtils2.areEqual(entry.optString("status"), "issued") && !StringUtils2.areEqual(entry.optString("kind"), "open")) {
                           expiresAt = entry.optLong("expires");
                        } else {
                           expiresAt = Math.max(entry.optLong("expires"), entry.optLong("openExpires"));
                        }

                        // Drop expired entries and any older entry for the same notification
                        if (expiresAt <= System.currentTimeMillis() / (long)1000 || entry.optInt("id") == notificationId) {
                           autoStore.remove(key);
                        }
                     }

                     // Removes keys from the front of the key order until fewer than 64 entries
                     // remain, which leaves room for the new record.
                     while (autoStore.length() >= 64) {
                        Object oldestKey = autoStore.keys().next();
                        autoStore.remove((String)oldestKey);
                     }

                     JSONObject record = new JSONObject();
                     record.put("connectionId", connectionId);
                     record.put("sessionId", sessionId);
                     record.put("binding", binding);
                     record.put("metadata", new JSONObject(metadata));
                     record.put("id", notificationId);
                     long nowSeconds = System.currentTimeMillis() / 1000L;
                     // Reply and read actions expire 1800 seconds (30 minutes) after posting; open
                     // actions expire 604800 seconds (7 days) after posting.
                     record.put("expires", nowSeconds + 1800L);
                     nowSeconds = System.currentTimeMillis() / 1000L;
                     record.put("openExpires", nowSeconds + 604800L);
                     record.put("status", "issued");
                     autoStore.put(token, record);
                     // The entry is saved before the notification is shown, so an action fired
                     // right away finds it as "issued".
                     AutoStateStore.save(context, state);
                     int sdkInt = Build.VERSION.SDK_INT;
                     // Only the reply intent gets this version-dependent flag, on SDK 31 and
                     // newer; the read intent passes a fixed flag instead.
                     int mutableFlag = sdkInt >= 31 ? PendingIntent.FLAG_MUTABLE : 0;
                     value = args.get("replyLabel");
                     String replyLabel;
                     if (value instanceof String) {
                        replyLabel = (String)value;
                     } else {
                        replyLabel = null;
                     }

                     if (replyLabel == null) {
                        replyLabel = "Reply";
                     }

                     value = args.get("readLabel");
                     String readLabel;
                     if (value instanceof String) {
                        readLabel = (String)value;
                     } else {
                        readLabel = null;
                     }

                     if (readLabel == null) {
                        readLabel = "Mark as read";
                     }

                     value = args.get("userLabel");
                     String userLabel;
                     if (value instanceof String) {
                        userLabel = (String)value;
                     } else {
                        userLabel = null;
                     }

                     if (userLabel == null) {
                        userLabel = "You";
                     }

                     HashSet allowedDataTypes = new HashSet<>();
                     Bundle extras = new Bundle();
                     // The result key "reply" is the key handleActionIntent reads from
                     // RemoteInput.getResultsFromIntent, so both must change together.
                     ReplyInput replyInput = new ReplyInput("reply", replyLabel, null, true, extras, allowedDataTypes);

                     // Both broadcasts and the activity intent use request code 0. They stay
                     // distinct because intent matching compares action and data, and the data URI
                     // carries the unique token.
                     PendingIntent replyIntent = buildActionIntent(context, token,
                           "com.hermesagent.hermes_android.AUTO_REPLY", mutableFlag);
                     PendingIntent readIntent = buildActionIntent(context, token,
                           "com.hermesagent.hermes_android.AUTO_READ", PendingIntent.FLAG_IMMUTABLE);

                     // The open intent goes to MainActivity with the same token URI, so
                     // handleActionIntent can treat it as an open action.
                     PendingIntent openIntent =
                        PendingIntent.getActivity(context,
                              0,
                              new Intent(context, MainActivity.class).setAction("com.hermesagent.hermes_android.AUTO_OPEN").setData(Uri.parse("ares-auto://action/" + token)),
                              PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

                     value = args.get("title");
                     String title;
                     if (value instanceof String) {
                        title = (String)value;
                     } else {
                        title = null;
                     }

                     // Title and body are cut to 256 and 16000 characters; 16000 is also the
                     // longest reply text handleActionIntent accepts.
                     title = StringUtils.truncate(256, title == null ? "" : title);
                     value = args.get("body");
                     String body;
                     if (value instanceof String) {
                        body = (String)value;
                     } else {
                        body = null;
                     }

                     body = StringUtils.truncate(16000, body == null ? "" : body);
                     // Notification channels exist only from SDK 26. Recreating an existing
                     // channel does not reset the user's settings, so this runs on every post.
                     if (sdkInt >= 26) {
                        NotificationManager systemService = context.getSystemService(NotificationManager.class);
                        AndroidBuilders.noOpSecond();
                        value = args.get("channelLabel");
                        String channelLabel;
                        if (value instanceof String) {
                           channelLabel = (String)value;
                        } else {
                           channelLabel = null;
                        }

                        NotificationChannel channel = new NotificationChannel("hermes_auto_messaging",
                        channelLabel == null ? "Ares conversations" : channelLabel,
                        NotificationManager.IMPORTANCE_DEFAULT);
                        systemService.createNotificationChannel(channel);
                     }

                     // The user is the style's own person, labelled with userLabel; the single
                     // message is attributed to a separate "Ares" person keyed "assistant".
                     ChatPerson user = new ChatPerson();
                     user.name = userLabel;
                     user.icon = null;
                     user.uri = null;
                     user.key = null;
                     user.bot = false;
                     user.important = false;
                     ChatStyle messageStyle = new ChatStyle(user);
                     messageStyle.conversationTitle = title;
                     messageStyle.groupConversation = Boolean.FALSE;
                     long messageTime = System.currentTimeMillis();
                     ChatPerson assistant = new ChatPerson();
                     assistant.name = "Ares";
                     assistant.icon = null;
                     assistant.uri = null;
                     assistant.key = "assistant";
                     assistant.bot = false;
                     assistant.important = false;
                     ChatMessage message = new ChatMessage(body, messageTime, assistant);
                     ArrayList messages = messageStyle.messages;
                     messages.add(message);
                     // Only the most recent messages are kept in the style
                     if (messages.size() > 25) {
                        messages.remove(0);
                     }

                     // The reply action carries replyInput, and showsUserInterface is false, so
                     // typed text goes straight to the broadcast receiver without opening the app;
                     // the read action does the same without input.
                     ActionBuilder replyBuilder = new ActionBuilder(android.R.drawable.ic_btn_speak_now, replyLabel, replyIntent);
                     (replyBuilder.remoteInputs = new ArrayList<>()).add(replyInput);
                     replyBuilder.allowGeneratedReplies = true;
                     replyBuilder.showsUserInterface = false;
                     replyBuilder.semanticAction = 1;
                     NotificationAction replyAction = replyBuilder.build();
                     ActionBuilder readBuilder = new ActionBuilder(android.R.drawable.ic_menu_close_clear_cancel, readLabel,
                           readIntent);
                     readBuilder.showsUserInterface = false;
                     readBuilder.semanticAction = 2;
                     NotificationAction readAction = readBuilder.build();

                     // The channel id must match the one created above for SDK 26 and newer.
                     NotificationBuilder builder = new NotificationBuilder(context, "hermes_auto_messaging");
                     builder.notification.icon = R.drawable.ic_stat_mobile_push;
                     builder.contentTitle = NotificationBuilder.limitText(title);
                     builder.contentText = NotificationBuilder.limitText(body);
                     builder.setStyle(messageStyle);
                     builder.contentIntent = openIntent;
                     builder.category = "msg";
                     builder.timeoutAfter = 0;
                     // 16 is the auto-cancel flag
                     builder.setFlag(16, true);
                     builder.actions.add(replyAction);
                     builder.actions.add(readAction);

                     // The car conversation reuses the same reply input and the reply and read
                     // intents, so answering from a car display goes through handleActionIntent
                     // like a phone reply.
                     ArrayList conversationMessages = new ArrayList<>();
                     conversationMessages.add(body);
                     long conversationTime = System.currentTimeMillis();
                     String[] messageArray = (String[]) conversationMessages.toArray(new String[conversationMessages.size()]);
                     String[] participants = new String[]{"Ares"};
                     CarUnreadConversation conversation = new CarUnreadConversation(messageArray, replyInput, replyIntent, readIntent, participants, conversationTime);
                     CarExtension carExtension = new CarExtension((byte) 17);
                     carExtension.unreadConversation = conversation;
                     carExtension.extend(builder);
                     // Posting with an id already in use replaces that notification; the store
                     // entry for that id was already deleted in the cleanup loop above.
                     context.getSystemService(NotificationManager.class).notify(notificationId, builder.build());

                     return true;
                  } else {
                     return false;
                  }
               } else {
                  return false;
               }
            } else {
               return false;
            }
         } else {
            return false;
         }
      }
   }

   /**
    * Builds a broadcast to AutoMessageReceiver whose action tells the kind and whose data URI
    * carries the token. The caller's flags are combined with one fixed flag added to every action
    * intent.
    */
   public static final PendingIntent buildActionIntent(Context ctx, String token, String action, int flags) {
      PendingIntent pendingIntent =
         PendingIntent.getBroadcast(ctx,
               0,
               new Intent(ctx, AutoMessageReceiver.class)
                                  .setAction(action)
                                  .setData(Uri.parse("ares-auto://action/".concat(token))),
               flags | PendingIntent.FLAG_UPDATE_CURRENT);

      return pendingIntent;
   }

   /**
    * Moves an "issued" entry to "pending" when the user taps reply, read or open, then cancels the
    * notification and tells every AutoEventBus listener that state "changed". Any intent with
    * another action, a foreign URI, an unknown token or a failed check is ignored silently.
    */
   public static void handleActionIntent(Context context, Intent intent) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
      MobilePushManager manager = MobilePushManager.instance;
      synchronized (manager) {
         if (ArrayHelpers.listOf(new String[]{"com.hermesagent.hermes_android.AUTO_REPLY", "com.hermesagent.hermes_android.AUTO_READ", "com.hermesagent.hermes_android.AUTO_OPEN"}).contains(intent.getAction())) {
            Uri data = intent.getData();
            if (data != null) {
               if (!StringUtils2.areEqual(data.getScheme(), "ares-auto") || !StringUtils2.areEqual(data.getHost(), "action")) {
                  data = null;
               }

               if (data != null) {
                  String token = data.getLastPathSegment();
                  if (token != null) {
                     JSONObject state = AutoStateStore.load(context);
                     JSONObject entry = getAutoStore(state).optJSONObject(token);
                     // Only "issued" entries react, so each notification accepts one action; once
                     // pending or claimed, further taps are ignored.
                     if (entry != null && StringUtils2.areEqual(entry.optString("status"), "issued")) {
                        boolean active;
                        // Open taps use the long open window from isOpenActive; reply and read
                        // need the short expiry, enabled notifications and a matching connection.
                        if (StringUtils2.areEqual(intent.getAction(), "com.hermesagent.hermes_android.AUTO_OPEN")) {
                           active = isOpenActive(context, entry);
                        } else if (entry.optLong("expires") > System.currentTimeMillis() / (long)1000
                           && areAutoNotificationsEnabled(context)
                           && manager.matchesSavedConnections(
                                 context,
                                 entry.optString("connectionId"),
                                 entry.optJSONObject("metadata")
                           )) {
                           active = true;
                        } else {
                           active = false;
                        }

                        if (active) {
                           String text;
                           Bundle results;
                           CharSequence reply;
                           // Typed text is read only for reply intents, from the RemoteInput key
                           // "reply" set in postAutoNotification.
                           if (StringUtils2.areEqual(intent.getAction(), "com.hermesagent.hermes_android.AUTO_REPLY")
                                 && (results = RemoteInput.getResultsFromIntent(intent)) != null
                                 && (reply = results.getCharSequence("reply")) != null) {
                              text = reply.toString();
                           } else {
                              text = null;
                           }

                           // A reply needs non-blank text within the length limit
                           if (!StringUtils2.areEqual(intent.getAction(), "com.hermesagent.hermes_android.AUTO_REPLY")
                                 || text != null && !StringUtils.isBlank(text) && text.length() <= 16000) {
                              String action = intent.getAction();
                              String kind;
                              // The action was already checked against the three known values, so
                              // the default and null cases both fall to "open".
                              if (action != null) {
                                 switch (action) {
                                    case "com.hermesagent.hermes_android.AUTO_REPLY":
                                       kind = "reply";
                                       break;
                                    case "com.hermesagent.hermes_android.AUTO_READ":
                                       kind = "read";
                                       break;
                                    default:
                                       kind = "open";
                                 }
                              } else {
                                 kind = "open";
                              }

                              entry.put("status", "pending").put("kind", kind);
                              if (text != null) {
                                 entry.put("text", text);
                              }

                              AutoStateStore.save(context, state);
                              // The notification is cancelled only after the state is saved, so a
                              // listener that reloads state sees the pending entry.
                              context.getSystemService(NotificationManager.class).cancel(entry.getInt("id"));
                              LinkedHashSet listeners = AutoEventBus.listeners;
                              Iterable snapshot;
                              // Copy the listeners so they are notified outside their lock
                              synchronized (listeners) {
                                 snapshot = IterableHelpers.toList(listeners);
                              }
                              for (AutoEventListener listener : (Iterable<AutoEventListener>) snapshot) {
                                 listener.onEvent("changed", null, null);
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Returns the store of entries, creating an empty one and attaching it to the state when
    * missing, so entries added to it are saved with the state.
    */
   public static JSONObject getAutoStore(JSONObject state) throws JSONException {
      JSONObject autoStore = state.optJSONObject("auto_notifications");
      if (autoStore == null) {
         autoStore = new JSONObject();
         state.put("auto_notifications", autoStore);
      }

      return autoStore;
   }

   /**
    * Returns the current epoch for use as the ticket in postAutoNotification, or null when
    * metadata is not a map, connectionId is not a string, or the connection does not match the
    * saved ones. optLong gives 0 before any epoch has been stored.
    */
   public static Long getAutoEpoch(Context context, Map args) throws JSONException {
      MobilePushManager manager = MobilePushManager.instance;
      synchronized (manager) {
         Object value = args.get("metadata");
         Map metadata;
         if (value instanceof Map) {
            metadata = (Map)value;
         } else {
            metadata = null;
         }

         if (metadata != null) {
            value = args.get("connectionId");
            String connectionId;
            if (value instanceof String) {
               connectionId = (String)value;
            } else {
               connectionId = null;
            }

            if (connectionId != null && manager.matchesSavedConnections(context, connectionId, new JSONObject(metadata))) {
               return AutoStateStore.load(context).optLong("auto_epoch");
            }
         }

         return null;
      }
   }

   // Rethrows checked exceptions without declaring them
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased at runtime, so the original throwable passes through unchanged;
      // the method never returns, and callers write "throw sneakyThrow(...)" only so the compiler
      // sees the path end.
      throw (T) thrown;
   }
}
