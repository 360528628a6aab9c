/*
 * Two playback commands: pause and resume.
 */
package unnamed;

public enum PlaybackCommand {
    Pause,
    Resume
}
