/*
 * Static helpers that each construct a platform builder: a Notification.Builder bound to a
 * MobilePushService and channel id, an AudioFocusRequest.Builder for a focus type, and a
 * Locale.LanguageRange; the first two methods do nothing.
 */
package unnamed;

import android.app.Notification;
import android.media.AudioFocusRequest;

import com.hermesagent.hermes_android.MobilePushService;

import java.util.Locale;

public abstract class AndroidBuilders {
    public static void noOpFirst() {
    }

    public static void noOpSecond() {
    }

    public static Notification.Builder newNotificationBuilder(MobilePushService service, String channelId) {
        return new Notification.Builder(service, channelId);
    }

    public static AudioFocusRequest.Builder newAudioFocusRequestBuilder(int focus) {
        return new AudioFocusRequest.Builder(focus);
    }

    public static Locale.LanguageRange newLanguageRange(String range) {
        return new Locale.LanguageRange(range);
    }
}
