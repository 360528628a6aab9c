// Bubbles through MainActivity: status, agent messages, bubble notifications and the chat a
// bubble opens.
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ShortcutManager;
import android.os.Bundle;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hermesagent.hermes_android.BubbleChatActivity;
import com.hermesagent.hermes_android.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * JUnit makes a new instance for each test method, so each test gets its own MainActivity, built
 * through its full lifecycle by the field initializer.
 */
@RunWith(RobolectricTestRunner.class)
public class BubbleJobsTest {
    static final String BUBBLES = "com.hermesagent.hermes_android/bubbles";
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    /**
     * Returns the reply list of the call, whose single entry is the result or an error code. It is
     * null when no reply arrived within the wait that Dart.call allows.
     */
    List<?> call(String method, Object args) throws Exception {
        return Dart.call(activity, BUBBLES, method, args);
    }

    @Test
    public void showBubblesPostsOneBubblePerAgentAndDismissCancelsThem() throws Exception {
        // getStatus answers a map; its sdkInt entry must report the SDK level the test runs under,
        // 35 here.
        assertEquals(35, ((Map<?, ?>) call("getStatus", null).get(0)).get("sdkInt"));
        // Coder has only a name and a title. Writer also carries two messages, the second with no
        // role.
        List<Object> agents = Arrays.asList(Dart.map("name", "coder", "title", "Coder"), Dart.map("name", "writer", "title", "Writer",
                "messages", Arrays.asList(Dart.map("role", "user", "text", "hi"), Dart.map("text", "hello"))));
        // A successful showBubbles replies with a list holding one null.
        assertEquals(Arrays.asList((Object) null), call("showBubbles", Dart.map("agents", agents)));
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // One notification is expected per agent, so two here.
        assertEquals(2, posted.size());
        // The writer's notification is looked up by the id the test expects for it. It must use
        // the bubbles channel and carry bubble metadata.
        Notification writer = shadowOf(manager).getNotification(41201);
        assertEquals("ares_agent_bubbles", writer.getChannelId());
        assertNotNull(writer.getBubbleMetadata());
        // Each bubble is also backed by one dynamic shortcut, so there are two.
        assertEquals(2, activity.getSystemService(ShortcutManager.class).getDynamicShortcuts().size());
        // The text shown must be hello, the second of writer's messages, not the user's hi.
        assertEquals("hello", writer.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(Arrays.asList((Object) null), call("dismissBubbles", null));
        // Dismissing cancels every notification that showBubbles posted.
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
        // openBubbleSettings replies true and starts the app's bubble settings page as the next
        // activity.
        assertEquals(Arrays.asList(true), call("openBubbleSettings", null));
        assertEquals("android.settings.APP_NOTIFICATION_BUBBLE_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
        // A method the channel does not handle yields no reply list at all.
        assertEquals(null, call("unknown", null));
    }

    @Test
    public void aDeclaredShortcutListenerStillLetsShowBubblesAnswer() throws Exception {
        // Declares an activity that carries shortcut-listener metadata and the listener intent
        // filter, so publishing shortcuts finds a listener. showBubbles must still reply and post
        // both notifications.
        ActivityInfo listener = new ActivityInfo();
        listener.packageName = activity.getPackageName();
        listener.name = "ShortcutListener";
        listener.metaData = new Bundle();
        listener.metaData.putString("androidx.core.content.pm.shortcut_listener_impl", "Listener");
        shadowOf(activity.getPackageManager()).addOrUpdateActivity(listener);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(listener.getComponentName(), new IntentFilter("androidx.core.content.pm.SHORTCUT_LISTENER"));
        // These agents have names only, with no titles or messages.
        assertEquals(Arrays.asList((Object) null), call("showBubbles", Dart.map("agents", Arrays.asList(Dart.map("name", "coder"), Dart.map("name", "writer")))));
        assertEquals(2, shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications().size());
    }

    @Test
    public void theBubbleChatShowsUpdatesSendsAndOpensTheApp() throws Exception {
        List<Object> sent = new ArrayList<>();
        // Records every message the app sends toward Dart on the bubbles channel. The reply
        // callback is never called.
        activity.messenger.setDartMessageHandler(BUBBLES, (message, reply) -> sent.add(message));
        // Opens the chat the way a bubble would, with the agent's name and title as extras.
        BubbleChatActivity chat = Robolectric.buildActivity(BubbleChatActivity.class,
                new Intent().putExtra("agent_name", "coder").putExtra("agent_title", "Coder")).setup().get();
        // Updates coder's chat while busy. The expected transcript labels the role-less text as
        // assistant and ends with an ellipsis line.
        call("updateBubbleMessages", Dart.map("agent", "coder", "busy", true, "messages", Arrays.asList(Dart.map("text", "working"), Dart.map("role", 1))));
        // The chat's layout is the first child of the content view. Its children are, in order,
        // the transcript, the input field, the send button and the open-app button.
        LinearLayout layout = (LinearLayout) ((android.view.ViewGroup) chat.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("assistant: working\n…\n", ((TextView) layout.getChildAt(0)).getText().toString());
        ((EditText) layout.getChildAt(1)).setText(" fix it ");
        ((Button) layout.getChildAt(2)).performClick();
        // Idling the main looper lets the click's message reach the messenger before the count is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, sent.size());
        assertEquals("onBubbleSend", ((MethodCall) sent.get(0)).method);
        // The text sent to Dart is the input trimmed of its surrounding spaces.
        assertEquals(Dart.map("agent", "coder", "text", "fix it"), ((MethodCall) sent.get(0)).arguments);
        ((Button) layout.getChildAt(3)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The open-app button starts MainActivity and then tells Dart which agent's bubble was
        // opened.
        assertEquals(MainActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
        assertEquals("onBubbleOpen", ((MethodCall) sent.get(1)).method);
        assertEquals(Dart.map("agent", "coder"), ((MethodCall) sent.get(1)).arguments);
    }
}
