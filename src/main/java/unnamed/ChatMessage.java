// One message of a conversation style: its text, time and sender.
package unnamed;

public class ChatMessage {
    public final CharSequence text;
    public final long timestamp;
    public final ChatPerson person;

    public ChatMessage(CharSequence text, long timestamp, ChatPerson person) {
        this.text = text;
        this.timestamp = timestamp;
        this.person = person;
    }
}
