// Turns platform focus changes into the controller's states: gained 2, lost 1, lost for a while 3,
// ducked 4.
package unnamed;

import android.media.AudioManager;

/**
 * Receives platform audio focus callbacks and turns each change code into calls on the held
 * controller.
 */
public final class FocusChangeListener implements AudioManager.OnAudioFocusChangeListener {
    public final AudioFocusController controller;
    public final byte kind;

    public FocusChangeListener(AudioFocusController controller, byte kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void onAudioFocusChange(int change) {
        switch (change) {
            case AudioManager.AUDIOFOCUS_GAIN:
                controller.setFocusState(2);
                break;
            // Transient and duckable losses only change the state and leave the focus request in
            // place.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                controller.setFocusState(3);
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                controller.setFocusState(4);
                break;
            // Any other code, such as a permanent AUDIOFOCUS_LOSS, first calls abandonFocus and
            // only then reports state 1.
            default:
                controller.abandonFocus();
                controller.setFocusState(1);
        }
    }
}
