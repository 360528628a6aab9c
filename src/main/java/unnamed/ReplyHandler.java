// Callback that receives the Reply of a channel call.
package unnamed;

public interface ReplyHandler {
    void invoke(Reply reply);
}
