// Hears a bubble agent's new chat state.
package unnamed;

public interface BubbleStateListener {
    void invoke(BubbleAgentState state);
}
