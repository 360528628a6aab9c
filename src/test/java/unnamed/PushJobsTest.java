// Push jobs driven from MainActivity through the stand-in messenger, as Dart would call them, with
// the device's keystores and one distributor that answers through the connector's receiver.
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.hermesagent.hermes_android.MainActivity;
import com.hermesagent.hermes_android.MobilePushService;
import com.hermesagent.hermes_android.R;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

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
    static final String DISTRIBUTOR = "org.unifiedpush.distributor.example";
    /**
     * Prefix of the shared preferences plugin's pigeon channels; the method name is appended to
     * it.
     */
    static final String PREFERENCES = "dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.";
    /**
     * The metadata of connection c1, used both as the saved connection and as enable's connection
     * metadata.
     */
    static final Map<String, Object> C1 = Dart.map("id", "c1", "url", "https://agent.example");

    /**
     * Unlike Dart.call, this sends a raw message, idles the main looper once and reads the reply
     * without waiting. It suits handlers that answer on the main thread and returns null if no
     * reply came.
     */
    static List<?> call(MainActivity activity, String channel, Object message) {
        Object[] holder = new Object[1];
        activity.messenger.handleMessageFromDart(channel, message, reply -> holder[0] = reply);
        shadowOf(Looper.getMainLooper()).idle();
        return (List<?>) holder[0];
    }

    /**
     * Calls a mobile_push method and requires a reply with exactly one entry, the state map. On
     * failure the message shows the method and the reply.
     */
    static Map<?, ?> push(MainActivity activity, String method, Object args) throws Exception {
        List<?> reply = Dart.call(activity, CHANNEL, method, args);
        assertEquals(method + " " + reply, 1, reply.size());
        return (Map<?, ?>) reply.get(0);
    }

    // The device with one distributor, connection c1 saved and notifications allowed; push enabled on c1.
    static Map<?, ?> enable(MainActivity activity) throws Exception {
        // Makes the example distributor resolve for the UnifiedPush REGISTER intent.
        ResolveInfo distributor = new ResolveInfo();
        distributor.activityInfo = new ActivityInfo();
        distributor.activityInfo.packageName = DISTRIBUTOR;
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent("org.unifiedpush.android.distributor.REGISTER"), distributor);
        shadowOf(activity.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        call(activity, PREFERENCES + "setDeprecatedStringList", Arrays.asList("flutter.saved_connections", Arrays.asList(new JSONObject(C1).toString())));
        // enable needs a fresh fence for the same connection, taken from connectionFence just
        // before.
        Object fence = push(activity, "connectionFence", Dart.map("connection", "c1")).get("connection_fence");
        // Enables c1 for session s1 and turn_done events through that distributor. The reply is
        // the new push state.
        return push(activity, "enable", Dart.map("connection", "c1", "connection_fence", fence, "connection_metadata", C1, "sessions", Arrays.asList("s1"),
                "distributor", DISTRIBUTOR, "vapid", "v", "master", true, "kinds", Arrays.asList("turn_done"), "binding", "b1"));
    }

    // The distributor answers the app's last REGISTER; Android starts the push service the connector asks for.
    static void distributor(MainActivity activity, Intent answer) throws Exception {
        // The loop keeps overwriting the token, so it ends with the token of the last REGISTER
        // broadcast.
        String token = null;
        for (Intent sent : shadowOf(activity.getApplication()).getBroadcastIntents()) {
            if ("org.unifiedpush.android.distributor.REGISTER".equals(sent.getAction())) token = sent.getStringExtra("token");
        }
        // The answer goes to the app's own package and carries that token, as a distributor reply
        // would.
        activity.sendBroadcast(answer.setPackage(activity.getPackageName()).putExtra("token", token));
        Intent started = null;
        // Polls up to 300 rounds for the service the receiver starts. Robolectric records started
        // services without running them, so the service is then created and started by hand.
        for (int i = 0; i < 300 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(activity.getApplication()).getNextStartedService();
            Thread.sleep(10);
        }
        Robolectric.buildService(MobilePushService.class, started).create().startCommand(0, 1);
    }

    static void message(MainActivity activity, JSONObject payload) throws Exception {
        // Delivers the payload as the UTF-8 bytes of a MESSAGE broadcast.
        distributor(activity, new Intent("org.unifiedpush.android.connector.MESSAGE").putExtra("bytesMessage", payload.toString().getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * Echoes the installation, nonce and revision of the state with a chosen generation, the
     * identity the registration methods expect.
     */
    static Map<String, Object> registration(Map<?, ?> state, long generation) {
        return Dart.map("installation", state.get("installation"), "nonce", state.get("nonce"), "revision", state.get("revision"), "generation", generation);
    }

    @Test
    public void registeredMessageBecomesANotificationWhoseTapIsTakenOnce() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        DeviceKeystores.install();
        MainActivity activity = controller.setup().get();
        Map<?, ?> state = enable(activity);
        // Right after enable there is no endpoint until the distributor reports one.
        assertFalse(state.containsKey("endpoint"));
        distributor(activity, new Intent("org.unifiedpush.android.connector.NEW_ENDPOINT").putExtra("endpoint", "https://push.example/1").putExtra("p256dh", "p").putExtra("auth", "a"));
        state = push(activity, "snapshot", null);
        assertEquals("https://push.example/1", state.get("endpoint"));
        // Recovery must echo the current installation, nonce and revision, so they are built from
        // the fresh snapshot. The revision is then expected to be 3.
        state = push(activity, "recoverRegistration", registration(state, 0));
        assertEquals(3, ((Number) state.get("revision")).intValue());
        push(activity, "beginRegistration", registration(state, 0));
        // Moves the registration to generation 5, which the events below must carry.
        state = push(activity, "generation", registration(state, 5));
        // Fields shared by both events: schema 1, generation 5, the current nonce and a fixed
        // expiry.
        JSONObject event = new JSONObject().put("schema", 1).put("generation", 5).put("registration_nonce", state.get("nonce")).put("expires_at", 4102444800L);
        // Each message reparses the shared event into a copy, so keys put for the challenge never
        // leak into the turn_done event.
        message(activity, new JSONObject(event.toString()).put("event_id", "c").put("kind", "challenge").put("challenge", "x"));
        // The accepted challenge is listed by beginConfirmation, which then allows activate.
        assertEquals(1, ((List<?>) push(activity, "beginConfirmation", registration(state, 5)).get("challenges")).size());
        assertEquals(true, push(activity, "activate", registration(state, 5)).get("active"));
        message(activity, new JSONObject(event.toString()).put("event_id", "t1").put("kind", "turn_done"));
        // The turn_done notification is posted under the mobile_push tag, with the hash of the
        // event id as its id.
        Notification posted = shadowOf(activity.getSystemService(NotificationManager.class)).getNotification("mobile_push", "t1".hashCode());
        assertEquals(R.drawable.ic_stat_mobile_push, posted.getSmallIcon().getResId());
        posted.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        // Delivering the tap intent lets takeTap return that event once. A second takeTap finds
        // none and replies null.
        controller.newIntent(shadowOf(activity.getApplication()).getNextStartedActivity());
        assertEquals("t1", push(activity, "takeTap", null).get("event_id"));
        assertEquals(Arrays.asList((Object) null), Dart.call(activity, CHANNEL, "takeTap", null));
    }

    @Test
    public void enableNeedsTheFenceAndDisableLeavesARevocationUntilRevoked() throws Exception {
        DeviceKeystores.install();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // enable with a stale fence fails with the mobile_push error code, and so does an enable
        // without a fence after a successful one.
        assertEquals("mobile_push", Dart.call(activity, CHANNEL, "enable", Dart.map("connection", "c1", "connection_fence", "stale", "sessions", Arrays.asList("s1"))).get(0));
        String installation = (String) enable(activity).get("installation");
        assertEquals("mobile_push", Dart.call(activity, CHANNEL, "enable", Dart.map("connection", "c1")).get(0));
        // connectionChanged disables push and queues a revocation for the old installation. The
        // revocation stays until revoked reports that installation gone.
        Map<?, ?> state = push(activity, "connectionChanged", Dart.map("connection", "c1"));
        assertEquals(false, state.get("enabled"));
        assertEquals(installation, ((Map<?, ?>) ((List<?>) state.get("revocations")).get(0)).get("installation"));
        assertEquals(Arrays.asList(), push(activity, "revoked", Dart.map("revokedInstallation", installation)).get("revocations"));
    }

    @Test
    public void distributorFailureClearsTheEndpointAndRetrySubscribesAgain() throws Exception {
        DeviceKeystores.install();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        enable(activity);
        distributor(activity, new Intent("org.unifiedpush.android.connector.NEW_ENDPOINT").putExtra("endpoint", "https://push.example/1").putExtra("p256dh", "p").putExtra("auth", "a"));
        // A registration failure records its reason as the error and drops the endpoint.
        distributor(activity, new Intent("org.unifiedpush.android.connector.REGISTRATION_FAILED").putExtra("reason", "network"));
        Map<?, ?> state = push(activity, "snapshot", null);
        assertEquals("network", state.get("error"));
        assertFalse(state.containsKey("endpoint"));
        assertFalse(push(activity, "retryDistributor", null).containsKey("error"));
        // retryDistributor clears the error and subscribes again, so two REGISTER broadcasts have
        // now been sent.
        assertEquals(2, shadowOf(activity.getApplication()).getBroadcastIntents().stream()
                .filter(sent -> "org.unifiedpush.android.distributor.REGISTER".equals(sent.getAction())).count());
    }

    @Test
    public void pendingConnectionChangeHoldsBackItsFenceAndPreferencesAreKept() throws Exception {
        DeviceKeystores.install();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Preferences can be set before any connection is enabled, and they persist into the
        // snapshot.
        assertEquals(Arrays.asList("input"), push(activity, "preferences", Dart.map("master", true, "kinds", Arrays.asList("input"))).get("kinds"));
        assertEquals(Arrays.asList("input"), push(activity, "snapshot", null).get("kinds"));
        // While mutation m1 changes c1, no fence is handed out for c1. Ending the mutation by its
        // id releases it.
        push(activity, "beginConnectionChange", Dart.map("mutation", "m1", "connections", Arrays.asList("c1")));
        assertEquals("mobile_push", Dart.call(activity, CHANNEL, "connectionFence", Dart.map("connection", "c1")).get(0));
        push(activity, "endConnectionChange", Dart.map("mutation", "m1"));
        assertTrue(push(activity, "connectionFence", Dart.map("connection", "c1")).containsKey("connection_fence"));
    }

    @Test
    public void permissionRequestUsesCode8143AndIsAnsweredByTheResult() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Object[] holder = new Object[1];
        // The call stays unanswered until the permission result for request code 8143 arrives.
        activity.messenger.handleMessageFromDart(CHANNEL, new MethodCall("permission", null), reply -> holder[0] = reply);
        assertNull(holder[0]);
        assertEquals(8143, shadowOf(activity).getLastRequestedPermission().requestCode);
        // A denial answers false and clears the pending result held by MobilePushManager.
        activity.onRequestPermissionsResult(8143, new String[]{"android.permission.POST_NOTIFICATIONS"}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(Arrays.asList(false), holder[0]);
        assertNull(MobilePushManager.pendingResult);
    }

    @Test
    public void pendingPermissionRequestIsAnsweredFalseOnDetach() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Object[] holder = new Object[1];
        controller.get().messenger.handleMessageFromDart(CHANNEL, new MethodCall("permission", null), reply -> holder[0] = reply);
        // Destroying the activity while the request is pending answers it with false.
        controller.pause().stop().destroy();
        assertEquals(Arrays.asList(false), holder[0]);
    }

    @Test
    public void tapWithoutIssuedNotificationIsNotTaken() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent tap = new Intent(activity, MainActivity.class).setAction("com.hermesagent.hermes_android.MOBILE_PUSH_TAP")
                .putExtra("mobile_push_tap", new JSONObject().put("event_id", "e1").toString());
        // No notification was issued for e1, so the intent keeps its tap extra, showing the tap
        // was not taken.
        MobilePushManager.instance.handleTapIntent(activity, tap);
        assertTrue(tap.hasExtra("mobile_push_tap"));
    }

    @Test
    public void pushMessageWithoutStoredRegistrationPostsNothing() throws Exception {
        DeviceKeystores.install();
        MobilePushService service = Robolectric.setupService(MobilePushService.class);
        // An expiry sixty seconds from now keeps the message fresh; with no stored registration,
        // still nothing is posted.
        JSONObject payload = new JSONObject().put("schema", 1).put("event_id", "e1").put("kind", "turn_done")
                .put("generation", 1).put("registration_nonce", "n").put("expires_at", System.currentTimeMillis() / 1000 + 60);
        service.onMessage(new PushMessage(payload.toString().getBytes(StandardCharsets.UTF_8), true), "inst");
        NotificationManager manager = service.getSystemService(NotificationManager.class);
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
    }

    @Test
    public void unknownDistributorRaisesTheDartErrorCode() {
        Context context = RuntimeEnvironment.getApplication();
        // An unknown distributor package raises IllegalStateMessageException carrying the
        // distributor_unavailable code.
        IllegalStateMessageException error = assertThrows(IllegalStateMessageException.class,
                () -> DistributorSelector.resolveDistributor(context, "org.example.none"));
        assertEquals("distributor_unavailable", error.message);
    }

    @Test
    public void registrationEventRulesFollowTheStoredState() throws Exception {
        // A fixed clock of 1000; the challenge expires one second later.
        long now = 1000;
        JSONObject state = new JSONObject().put("enabled", true).put("registration_fence", 1).put("installation", "inst")
                .put("nonce", "n").put("generation", 0).put("active", false).put("sessions", new JSONArray().put("s1"));
        JSONObject challenge = new JSONObject().put("schema", 1).put("registration_nonce", "n").put("generation", 3)
                .put("expires_at", now + 1).put("event_id", "e").put("kind", "challenge").put("challenge", "x");
        // The event is valid for the stored installation and rejected for another. An expiry equal
        // to now counts as expired.
        assertTrue(RegistrationValidator.isValidRegistrationEvent(state, challenge, "inst", true, now));
        assertFalse(RegistrationValidator.isValidRegistrationEvent(state, challenge, "other", true, now));
        assertFalse(RegistrationValidator.isValidRegistrationEvent(state, challenge.put("expires_at", now), "inst", true, now));
        // A session id containing a space makes the whole session list invalid.
        assertFalse(RegistrationValidator.isValidSessionList(new JSONArray().put("bad id")));
    }

    @Test
    public void savedConnectionsWithoutTheBoundConnectionDisablePushOtherKeysGoStraightThrough() throws Exception {
        DeviceKeystores.install();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Keys other than the saved connections are written straight into the
        // FlutterSharedPreferences file.
        assertEquals(Arrays.asList(true), call(activity, PREFERENCES + "setString", Arrays.asList("flutter.theme", "dark")));
        assertEquals("dark", activity.getSharedPreferences("FlutterSharedPreferences", 0).getString("flutter.theme", null));
        enable(activity);
        // Replacing the saved connections with a list that lacks c1 disables push for the bound
        // connection.
        assertEquals(Arrays.asList(true), call(activity, PREFERENCES + "setDeprecatedStringList", Arrays.asList("flutter.saved_connections", Arrays.asList("{\"id\": \"c2\"}"))));
        assertEquals(false, push(activity, "snapshot", null).get("enabled"));
    }
}
