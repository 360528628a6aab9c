// Receives the reply to a message sent on a channel.
package unnamed;

public interface Resettable {
    void handleReply(Object reply);
}
