// A playback session told when audio is about to become noisy, such as headphones unplugged.
package unnamed;

public interface FrameSession {
    void onAudioBecomingNoisy();
}
