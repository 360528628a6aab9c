// Supplies the audio manager of a context.
package unnamed;

import android.content.Context;

/**
 * Supplier that asks the held context for the audio system service on every get call and returns
 * it as a plain Object.
 */
public final class ContextAudioSource implements Supplier {
    public final Context context;
    public final byte kind;

    public ContextAudioSource(Context context, byte kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object get() {
        // Callers must cast the result to AudioManager.
        return context.getSystemService(Context.AUDIO_SERVICE);
    }
}
