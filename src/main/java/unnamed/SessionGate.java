// What a voice session needs before it starts: kind 0 loads the wake model, 1 opens the
// microphone, 2 tells whether microphone permission is held and 3 whether speech recognition is
// available.
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.speech.SpeechRecognizer;

public final class SessionGate implements Supplier {
    public final Context context;
    public final byte kind;

    public SessionGate(Context context, byte kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object load() {
        switch (kind) {
            case 0:
                return WakeModel.load(context);
            case 1:
                return new MicrophoneSource();
            case 2:
                return context.checkSelfPermission("android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED;
            default:
                return SpeechRecognizer.isRecognitionAvailable(context);
        }
    }
}
