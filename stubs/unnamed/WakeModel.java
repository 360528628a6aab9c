// Stand-in for the offline wake-word engine, whose native library is not available: it loads the
// wake assets and hears the "wake word" in any 20 ms frame whose loudness passes a fixed
// threshold. It lets the project's wake detection run end to end; it does not recognise words.
package unnamed;

import android.content.Context;

import java.io.InputStream;

public final class WakeModel implements AutoCloseable {
    public static final double THRESHOLD_RMS = 8000.0;
    public final int frameLength = 320;
    public final long modelBytes;

    public WakeModel(long modelBytes) {
        this.modelBytes = modelBytes;
    }

    public static WakeModel load(Context context) {
        long total = 0;
        for (Object name : WakeAssets.assetFiles.keySet()) {
            try (InputStream stream = context.getAssets().open((String) name)) {
                byte[] buffer = new byte[8192];
                for (int read; (read = stream.read(buffer)) > 0; ) {
                    total += read;
                }
            } catch (Exception e) {
                throw new WakeError("engineLoadFailed", "Wake asset " + name + " could not be loaded.");
            }
        }
        return new WakeModel(total);
    }

    public boolean detect(short[] frame, int count) {
        double sum = 0;
        for (int i = 0; i < count; i++) {
            sum += (double) frame[i] * frame[i];
        }
        return Math.sqrt(sum / count) >= THRESHOLD_RMS;
    }

    @Override
    public void close() {
    }
}
