// Adds a car conversation to a notification through androidx NotificationCompat.CarExtender.
package unnamed;

import androidx.core.app.NotificationCompat;

/**
 * Applies a car conversation to a notification. extend builds an androidx CarExtender, fills in
 * the unread conversation when one is set, and adds the extender to the builder's extenders list.
 */
public final class CarExtension {
    public final byte kind;
    public CarUnreadConversation unreadConversation;

    public CarExtension(byte kind) {
        this.kind = kind;
    }

    @SuppressWarnings("deprecation")
    public void extend(NotificationBuilder builder) {
        NotificationCompat.CarExtender extender = new NotificationCompat.CarExtender();
        // Without an unread conversation, an empty CarExtender is still added.
        if (unreadConversation != null) {
            // Only the first participant names the conversation, so an empty participants array
            // throws ArrayIndexOutOfBoundsException. The reply input is converted to a RemoteInput
            // here.
            NotificationCompat.CarExtender.UnreadConversation.Builder conversation = new NotificationCompat.CarExtender.UnreadConversation.Builder(unreadConversation.participants[0])
                    .setReadPendingIntent(unreadConversation.readIntent)
                    .setReplyAction(unreadConversation.replyIntent, unreadConversation.remoteInput.toRemoteInput())
                    .setLatestTimestamp(unreadConversation.latestTimestamp);
            // Messages are added in array order.
            for (String message : unreadConversation.messages) {
                conversation.addMessage(message);
            }
            extender.setUnreadConversation(conversation.build());
        }
        // Adding to the list appends, so each call to extend adds one more extender.
        builder.extenders.add(extender);
    }
}
