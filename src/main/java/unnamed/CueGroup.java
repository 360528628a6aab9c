// The text cues shown at one moment, handed to PlayerEventListener.onCues.
package unnamed;

import java.util.List;

public final class CueGroup {
    public final List cues;

    public CueGroup(List cues) {
        this.cues = cues;
    }
}
