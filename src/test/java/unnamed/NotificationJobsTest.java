// Settings and auto-reply jobs driven from MainActivity through the stand-in messenger.
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.hermesagent.hermes_android.MainActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationJobsTest {
    static final String SETTINGS = "com.hermesagent.hermes_android/settings";
    static final String AUTO = "com.hermesagent.hermes_android/auto_reply";

    @Test
    public void settingsOpenPagesAndAskForTheGroupsPermission() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(Arrays.asList(true), PushJobsTest.call(activity, SETTINGS, new MethodCall("openAppSettings", null)));
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(Arrays.asList(true), PushJobsTest.call(activity, SETTINGS, new MethodCall("requestPermission", Collections.singletonMap("group", "microphone"))));
        assertEquals("android.permission.RECORD_AUDIO", shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(Arrays.asList(false), PushJobsTest.call(activity, SETTINGS, new MethodCall("requestPermission", null)));
        Object[] holder = new Object[1];
        activity.messenger.handleMessageFromDart(SETTINGS, new MethodCall("permission", Collections.singletonMap("group", "microphone")), reply -> holder[0] = reply);
        for (int i = 0; i < 100 && holder[0] == null; i++) Thread.sleep(20);
        assertEquals(Arrays.asList(false), holder[0]);
    }

    @Test
    public void autoReplyChecksItsArgumentsAndAnswersUnavailableOnFailure() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(Arrays.asList(false), PushJobsTest.call(activity, AUTO, new MethodCall("current", Collections.singletonMap("token", "t1"))));
        assertEquals(Arrays.asList(false), PushJobsTest.call(activity, AUTO, new MethodCall("show", Collections.singletonMap("token", "t1"))));
        List<?> error = PushJobsTest.call(activity, AUTO, new MethodCall("cancel", null));
        assertEquals("auto_unavailable", error.get(0));
    }
}
