// An unread conversation shown on a car display, with the reply input and the reply and read intents.
package unnamed;

import android.app.PendingIntent;

public final class CarUnreadConversation {
    public final String[] messages;
    public final ReplyInput remoteInput;
    public final PendingIntent replyIntent;
    public final PendingIntent readIntent;
    public final String[] participants;
    public final long latestTimestamp;

    public CarUnreadConversation(String[] messages, ReplyInput remoteInput, PendingIntent replyIntent, PendingIntent readIntent, String[] participants, long latestTimestamp) {
        this.messages = messages;
        this.remoteInput = remoteInput;
        this.replyIntent = replyIntent;
        this.readIntent = readIntent;
        this.participants = participants;
        this.latestTimestamp = latestTimestamp;
    }
}
