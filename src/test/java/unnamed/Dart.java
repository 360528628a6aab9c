// Dart's side in the tests: a method call sent on a channel, its reply awaited while the main looper
// runs, and argument maps.
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.hermesagent.hermes_android.MainActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Dart {
    static List<?> call(MainActivity activity, String channel, String method, Object args) throws InterruptedException {
        Object[] holder = new Object[1];
        activity.messenger.handleMessageFromDart(channel, new MethodCall(method, args), reply -> holder[0] = reply);
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (holder[0] != null) break;
            Thread.sleep(10);
        }
        return (List<?>) holder[0];
    }

    static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) map.put((String) pairs[i], pairs[i + 1]);
        return map;
    }
}
