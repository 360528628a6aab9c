// Serves one command sent on a message channel and replies through the result.
package unnamed;

public interface MessageHandler {
    void dispatch(Object payload, PhoneControlHelper result);
}
