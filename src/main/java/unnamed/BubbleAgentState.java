// One bubble agent's chat as Dart last sent it: name, title, busy flag, error and messages.
package unnamed;

import java.util.List;

public final class BubbleAgentState {
    public final String agentName;
    public final String title;
    public final boolean busy;
    public final String error;
    public final List messages;

    public BubbleAgentState(String agentName, String title, boolean busy, String error, List messages) {
        this.agentName = agentName;
        this.title = title;
        this.busy = busy;
        this.error = error;
        this.messages = messages;
    }
}
