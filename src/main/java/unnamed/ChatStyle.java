// A conversation notification style, turned into androidx MessagingStyle when posted.
package unnamed;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;

/**
 * Collects a conversation's user, title, group flag and messages. toStyle turns them into an
 * androidx MessagingStyle and converts each ChatPerson to a Person.
 */
public class ChatStyle {
    public final ChatPerson user;
    public CharSequence conversationTitle;
    public Boolean groupConversation;
    public final ArrayList messages = new ArrayList();

    public ChatStyle(ChatPerson user) {
        this.user = user;
    }

    public NotificationCompat.MessagingStyle toStyle() {
        NotificationCompat.MessagingStyle style = new NotificationCompat.MessagingStyle(user.toPerson());
        style.setConversationTitle(conversationTitle);
        // Null leaves the group flag at MessagingStyle's own default. Only an explicit true or
        // false is passed on.
        if (groupConversation != null) {
            style.setGroupConversation(groupConversation);
        }
        for (Object item : messages) {
            // Each element must be a ChatMessage with a non-null person, or the cast or the
            // toPerson call throws.
            ChatMessage message = (ChatMessage) item;
            // Messages keep their list order.
            style.addMessage(message.text, message.timestamp, message.person.toPerson());
        }
        return style;
    }
}
