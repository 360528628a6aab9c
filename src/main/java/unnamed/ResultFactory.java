// Holds the current timeline and the focus target that entries are built for.
package unnamed;

public class ResultFactory {
    public FocusTarget focusTarget;
    public Timeline timeline;
}
