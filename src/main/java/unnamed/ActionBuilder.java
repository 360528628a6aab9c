// Builds a notification action with its inputs and flags over androidx NotificationCompat.Action.Builder.
package unnamed;

import android.app.PendingIntent;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;

/**
 * Collects an action's icon, title, intent and options. build copies them into an androidx action
 * builder, adds each reply input converted to a RemoteInput, and wraps the result in a
 * NotificationAction.
 */
public final class ActionBuilder {
    public final int icon;
    public final CharSequence title;
    public final PendingIntent intent;
    public ArrayList remoteInputs;
    /**
     * Both generated replies and showing the user interface stay on unless changed before build.
     */
    public boolean allowGeneratedReplies = true;
    public boolean showsUserInterface = true;
    public int semanticAction;

    public ActionBuilder(int icon, CharSequence title, PendingIntent intent) {
        this.icon = icon;
        this.title = title;
        this.intent = intent;
    }

    public NotificationAction build() {
        NotificationCompat.Action.Builder builder = new NotificationCompat.Action.Builder(icon, title, intent)
                .setAllowGeneratedReplies(allowGeneratedReplies).setShowsUserInterface(showsUserInterface).setSemanticAction(semanticAction);
        // While remoteInputs is null, the action gets no inputs at all.
        if (remoteInputs != null) {
            for (Object input : remoteInputs) {
                // Each element must be a ReplyInput, or the cast throws ClassCastException.
                builder.addRemoteInput(((ReplyInput) input).toRemoteInput());
            }
        }
        // A new platform action is built on every call.
        return new NotificationAction(builder.build());
    }
}
