// A built notification action.
package unnamed;

import androidx.core.app.NotificationCompat;

/**
 * Wraps one androidx action so NotificationBuilder.build can add it from its untyped list.
 */
public final class NotificationAction {
    public final NotificationCompat.Action action;

    public NotificationAction(NotificationCompat.Action action) {
        this.action = action;
    }
}
