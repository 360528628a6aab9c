// Host of an action; its listener is joined with a responder when a result is bound.
package unnamed;

public class ActionHost {
    public Object listener;
}
