// A notification's parts, posted through androidx NotificationCompat.Builder by build().
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;

/**
 * Collects a notification's title, text, intent, category, timeout, style, people, bubble, actions
 * and extenders in fields. build then turns them into a platform Notification through
 * NotificationCompat.Builder. The notification field carries only the small icon and the flag
 * bits: setFlag edits those bits and build copies them onto the result.
 */
public final class NotificationBuilder {
    public final Context context;
    public final String channelId;
    public final Notification notification = new Notification();
    public CharSequence contentTitle;
    public CharSequence contentText;
    public PendingIntent contentIntent;
    public String category;
    public long timeoutAfter;
    public ChatStyle style;
    public String shortcutId;
    public final ArrayList<ChatPerson> people = new ArrayList<>();
    public BubbleMetadata bubbleMetadata;
    public boolean bubbleEnabled;
    public final ArrayList actions = new ArrayList();
    public final ArrayList<NotificationCompat.Extender> extenders = new ArrayList<>();

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    // Notification texts are cut to 5120 characters.
    public static CharSequence limitText(CharSequence text) {
        // Null passes through unchanged. A 6000-character text comes back as its first 5120
        // characters.
        return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
    }

    public void setStyle(ChatStyle style) {
        this.style = style;
    }

    public void setFlag(int mask, boolean value) {
        // Sets or clears only the mask's bits and leaves the other flags as they were.
        notification.flags = value ? notification.flags | mask : notification.flags & ~mask;
    }

    public Notification build() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(notification.icon).setContentTitle(contentTitle).setContentText(contentText)
                .setContentIntent(contentIntent).setCategory(category).setTimeoutAfter(timeoutAfter)
                .setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        if (style != null) {
            builder.setStyle(style.toStyle());
        }
        builder.setShortcutId(shortcutId);
        for (ChatPerson person : people) {
            builder.addPerson(person.toPerson());
        }
        // The bubble is attached only when it is both switched on and present.
        if (bubbleEnabled && bubbleMetadata != null) {
            builder.setBubbleMetadata(bubbleMetadata.toMetadata());
        }
        for (Object action : actions) {
            // Each entry must be a NotificationAction, because the list is untyped and is cast
            // here.
            builder.addAction(((NotificationAction) action).action);
        }
        for (NotificationCompat.Extender extender : extenders) {
            builder.extend(extender);
        }
        Notification built = builder.build();
        // The flags are ORed in after building, so bits set through setFlag survive whatever the
        // builder produced. Bits the builder set stay set as well.
        built.flags |= notification.flags;
        return built;
    }
}
