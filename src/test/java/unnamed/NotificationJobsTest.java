// Settings and auto-reply jobs driven from MainActivity through the stand-in messenger.
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.RemoteInput;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;

import com.hermesagent.hermes_android.MainActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NotificationJobsTest {
    static final String SETTINGS = "com.hermesagent.hermes_android/settings";
    static final String AUTO = "com.hermesagent.hermes_android/auto_reply";

    @Test
    public void settingsOpenPagesAndAskForTheGroupsPermission() throws Exception {
        // The device's Settings app has an accessibility page before MainActivity asks for it.
        ComponentName settings = new ComponentName("com.android.settings", "com.android.settings.Settings");
        // Only the accessibility action gets a filter here. The default category lets an implicit
        // start of that action resolve to the Settings activity.
        IntentFilter accessibility = new IntentFilter("android.settings.ACCESSIBILITY_SETTINGS");
        accessibility.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(settings);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(settings, accessibility);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each settings call replies true and starts the matching system settings action.
        assertEquals(Arrays.asList(true), PushJobsTest.call(activity, SETTINGS, new MethodCall("openAccessibilitySettings", null)));
        assertEquals("android.settings.ACCESSIBILITY_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(Arrays.asList(true), PushJobsTest.call(activity, SETTINGS, new MethodCall("openAppSettings", null)));
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
        // requestPermission maps the microphone group to the record-audio permission and requests
        // it.
        assertEquals(Arrays.asList(true), PushJobsTest.call(activity, SETTINGS, new MethodCall("requestPermission", Collections.singletonMap("group", "microphone"))));
        assertEquals("android.permission.RECORD_AUDIO", shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Without a group argument the request is refused with false.
        assertEquals(Arrays.asList(false), PushJobsTest.call(activity, SETTINGS, new MethodCall("requestPermission", null)));
        Object[] holder = new Object[1];
        activity.messenger.handleMessageFromDart(SETTINGS, new MethodCall("permission", Collections.singletonMap("group", "microphone")), reply -> holder[0] = reply);
        // The loop only sleeps and never idles the looper, so the reply must come synchronously or
        // from another thread. The microphone permission was requested but never granted, so it
        // reads false.
        for (int i = 0; i < 100 && holder[0] == null; i++) Thread.sleep(20);
        assertEquals(Arrays.asList(false), holder[0]);
    }

    // Connection c1 saved, notifications allowed, and one auto-reply notification shown for session s1.
    static MainActivity showOne(ActivityController<MainActivity> controller) throws Exception {
        // Device keystores are installed before the activity is set up.
        DeviceKeystores.install();
        MainActivity activity = controller.setup().get();
        // Notifications are allowed so the accepted show can post.
        shadowOf(activity.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        // Saves connection c1 the way the shared preferences plugin stores a string list: one JSON
        // string per saved connection.
        PushJobsTest.call(activity, PushJobsTest.PREFERENCES + "setDeprecatedStringList", Arrays.asList("flutter.saved_connections", Arrays.asList(new JSONObject(PushJobsTest.C1).toString())));
        // A ticket is issued for connection c1 and has to accompany each show call.
        Object ticket = Dart.call(activity, AUTO, "ticket", Dart.map("connectionId", "c1", "metadata", PushJobsTest.C1)).get(0);
        Map<String, Object> show = Dart.map("ticket", ticket, "id", 300000001, "connectionId", "c1", "sessionId", "__new__", "binding", "b1", "metadata", PushJobsTest.C1, "title", "Ares", "body", "Done");
        // With the __new__ session the show is declined.
        assertEquals(Arrays.asList(false), Dart.call(activity, AUTO, "show", show));
        show.put("sessionId", "s1");
        show.put("id", 7);
        // With session s1 but id 7 the show is still declined. Only id 300000001 together with s1
        // is accepted.
        assertEquals(Arrays.asList(false), Dart.call(activity, AUTO, "show", show));
        show.put("id", 300000001);
        assertEquals(Arrays.asList(true), Dart.call(activity, AUTO, "show", show));
        return activity;
    }

    @Test
    public void replyTypedOnTheNotificationIsClaimedOnceAndFinished() throws Exception {
        MainActivity activity = showOne(Robolectric.buildActivity(MainActivity.class));
        // The first action of the posted auto-reply notification is its reply action, which
        // carries the remote inputs.
        Notification.Action reply = shadowOf(activity.getSystemService(NotificationManager.class)).getNotification(300000001).actions[0];
        Bundle typed = new Bundle();
        typed.putCharSequence("reply", "ship it");
        Intent fillIn = new Intent();
        // Simulates typing by putting text under the reply key into the fill-in intent and sending
        // the action's pending intent with it.
        RemoteInput.addResultsToIntent(reply.getRemoteInputs(), fillIn, typed);
        reply.actionIntent.send(activity, 0, fillIn);
        shadowOf(Looper.getMainLooper()).idle();
        // claim hands out the pending reply once, with its text and a token. A second claim
        // replies null.
        Map<?, ?> claimed = (Map<?, ?>) Dart.call(activity, AUTO, "claim", null).get(0);
        assertEquals("ship it", claimed.get("text"));
        assertEquals(Arrays.asList((Object) null), Dart.call(activity, AUTO, "claim", null));
        // The token stays current until finish is called with it.
        assertEquals(Arrays.asList(true), Dart.call(activity, AUTO, "current", Dart.map("token", claimed.get("token"))));
        Dart.call(activity, AUTO, "finish", Dart.map("token", claimed.get("token")));
        assertEquals(Arrays.asList(false), Dart.call(activity, AUTO, "current", Dart.map("token", claimed.get("token"))));
    }

    @Test
    public void openTapReachesMainActivityAndCancelNeedsAnId() throws Exception {
        // The controller is kept so the intent started by the tap can be delivered to the running
        // activity as a new intent.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        MainActivity activity = showOne(controller);
        // Sending the content intent starts an activity. Idling lets the start be recorded, and
        // newIntent hands it to MainActivity.
        shadowOf(activity.getSystemService(NotificationManager.class)).getNotification(300000001).contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        controller.newIntent(shadowOf(activity.getApplication()).getNextStartedActivity());
        // The tap is claimed as an open rather than a typed reply.
        assertEquals("open", ((Map<?, ?>) Dart.call(activity, AUTO, "claim", null).get(0)).get("kind"));
        // cancel without an id replies with the auto_unavailable error code.
        assertEquals("auto_unavailable", Dart.call(activity, AUTO, "cancel", null).get(0));
    }
}
