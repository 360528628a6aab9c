// The text cues shown at one moment, handed to PlayerEventListener.onCues.
package unnamed;

public final class CueGroup {
}
