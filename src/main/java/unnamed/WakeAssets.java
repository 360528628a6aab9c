// The wake engine's asset files, each with what it holds, and the ABIs its engine runs on.
package unnamed;

import java.util.Map;
import java.util.Set;

public final class WakeAssets {
    public static final Map<String, String> assetFiles = MapUtils.mapOf(new KeyValue("wake/wake_word.model", "wake word model"));
    public static final Set<String> supportedAbis = StringUtils2.setOf("arm64-v8a", "armeabi-v7a", "x86_64", "x86");
}
