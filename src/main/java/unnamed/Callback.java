// Binds a result object to a responder.
package unnamed;

public interface Callback {
    void bindResult(Object obj, Responder responder);
}
