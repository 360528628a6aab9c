// Audio usage and content type, turned into platform AudioAttributes.
package unnamed;

import android.media.AudioAttributes;

/**
 * Keeps an audio usage and content type and turns them into platform AudioAttributes through
 * AudioAttributes.Builder.
 */
public final class AudioAttributesSpec {
    public final int usage;
    public final int contentType;

    public AudioAttributesSpec(int usage, int contentType) {
        this.usage = usage;
        this.contentType = contentType;
    }

    public AudioAttributes toPlatform() {
        // A new AudioAttributes is built on each call.
        return new AudioAttributes.Builder().setUsage(usage).setContentType(contentType).build();
    }
}
