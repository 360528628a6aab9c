// Push jobs driven from MainActivity through the stand-in messenger, as Dart would call them.
// Robolectric has no AndroidKeyStore, so every job that saves the sealed push state ends in the
// code's own error path ("mobile_push"); the tests pin that path and the parts that do not save.
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.hermesagent.hermes_android.MainActivity;
import com.hermesagent.hermes_android.MobilePushService;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {
    static final String CHANNEL = "com.hermesagent.hermes_android/mobile_push";

    static List<?> call(MainActivity activity, String channel, Object message) {
        Object[] holder = new Object[1];
        activity.messenger.handleMessageFromDart(channel, message, reply -> holder[0] = reply);
        shadowOf(Looper.getMainLooper()).idle();
        return (List<?>) holder[0];
    }

    static List<?> push(MainActivity activity, String method, Object args) {
        return call(activity, CHANNEL, new MethodCall(method, args));
    }

    @Test
    public void everyStoringJobRepliesMobilePushWithoutKeystore() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (String method : new String[]{"snapshot", "preferences", "generation", "activate", "beginRegistration",
                "beginConfirmation", "recoverRegistration", "enable", "disable", "revoked", "retryDistributor",
                "connectionChanged", "takeTap", "connectionFence", "beginConnectionChange", "endConnectionChange"}) {
            List<?> reply = push(activity, method, Collections.singletonMap("connection", "c1"));
            assertEquals(method, 3, reply.size());
            assertEquals(method, "mobile_push", reply.get(0));
        }
    }

    @Test
    public void permissionRequestUsesCode8143AndIsAnsweredByTheResult() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Object[] holder = new Object[1];
        activity.messenger.handleMessageFromDart(CHANNEL, new MethodCall("permission", null), reply -> holder[0] = reply);
        assertNull(holder[0]);
        assertEquals(8143, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(8143, new String[]{"android.permission.POST_NOTIFICATIONS"}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(Arrays.asList(false), holder[0]);
        assertNull(MobilePushManager.pendingResult);
    }

    @Test
    public void pendingPermissionRequestIsAnsweredFalseOnDetach() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Object[] holder = new Object[1];
        controller.get().messenger.handleMessageFromDart(CHANNEL, new MethodCall("permission", null), reply -> holder[0] = reply);
        controller.pause().stop().destroy();
        assertEquals(Arrays.asList(false), holder[0]);
    }

    @Test
    public void tapWithoutIssuedNotificationIsNotTaken() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent tap = new Intent(activity, MainActivity.class).setAction("com.hermesagent.hermes_android.MOBILE_PUSH_TAP")
                .putExtra("mobile_push_tap", new JSONObject().put("event_id", "e1").toString());
        MobilePushManager.instance.handleTapIntent(activity, tap);
        assertTrue(tap.hasExtra("mobile_push_tap"));
    }

    @Test
    public void pushMessageWithoutStoredRegistrationPostsNothing() throws Exception {
        MobilePushService service = Robolectric.setupService(MobilePushService.class);
        JSONObject payload = new JSONObject().put("schema", 1).put("event_id", "e1").put("kind", "turn_done")
                .put("generation", 1).put("registration_nonce", "n").put("expires_at", System.currentTimeMillis() / 1000 + 60);
        service.onMessage(new PushMessage(payload.toString().getBytes(StandardCharsets.UTF_8), true), "inst");
        NotificationManager manager = service.getSystemService(NotificationManager.class);
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
    }

    @Test
    public void unknownDistributorRaisesTheDartErrorCode() {
        Context context = RuntimeEnvironment.getApplication();
        IllegalStateMessageException error = assertThrows(IllegalStateMessageException.class,
                () -> DistributorSelector.resolveDistributor(context, "org.example.none"));
        assertEquals("distributor_unavailable", error.message);
    }

    @Test
    public void registrationEventRulesFollowTheStoredState() throws Exception {
        long now = 1000;
        JSONObject state = new JSONObject().put("enabled", true).put("registration_fence", 1).put("installation", "inst")
                .put("nonce", "n").put("generation", 0).put("active", false).put("sessions", new JSONArray().put("s1"));
        JSONObject challenge = new JSONObject().put("schema", 1).put("registration_nonce", "n").put("generation", 3)
                .put("expires_at", now + 1).put("event_id", "e").put("kind", "challenge").put("challenge", "x");
        assertTrue(RegistrationValidator.isValidRegistrationEvent(state, challenge, "inst", true, now));
        assertFalse(RegistrationValidator.isValidRegistrationEvent(state, challenge, "other", true, now));
        assertFalse(RegistrationValidator.isValidRegistrationEvent(state, challenge.put("expires_at", now), "inst", true, now));
        assertFalse(RegistrationValidator.isValidSessionList(new JSONArray().put("bad id")));
    }

    @Test
    public void preferenceWritesGoStraightThroughExceptTheSavedConnectionsKey() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String base = "dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.";
        assertEquals(Arrays.asList(true), call(activity, base + "setString", Arrays.asList("flutter.theme", "dark")));
        assertEquals("dark", activity.getSharedPreferences("FlutterSharedPreferences", 0).getString("flutter.theme", null));
        List<?> saved = call(activity, base + "setDeprecatedStringList", Arrays.asList("flutter.saved_connections", Arrays.asList("{}")));
        assertEquals(3, saved.size());
        assertFalse(activity.getSharedPreferences("FlutterSharedPreferences", 0).contains("flutter.saved_connections"));
    }
}
