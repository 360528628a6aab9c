// Voice drafts (duration, join) on files in the app's voice_drafts folder, through MainActivity.
package unnamed;

import static org.junit.Assert.assertEquals;

import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;

import com.hermesagent.hermes_android.MainActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class VoiceDraftJobsTest {
    /**
     * The method channel name for draft calls; call() sends to it.
     */
    static final String DRAFTS = "com.hermesagent.hermes_android/voice_drafts";

    /**
     * The reply comes back as an envelope: [value] on success, or a list with the error code first
     * on failure.
     */
    static List<?> call(MainActivity activity, String method, Object args) throws Exception {
        return Dart.call(activity, DRAFTS, method, args);
    }

    // The media framework reads a draft as MS long with one AAC track of the file's bytes.
    static String draft(File dir, String name, String ms) throws Exception {
        // The shadows look entries up by path string, so one canonical path is used for the file,
        // both shadows and the returned value.
        File file = new File(dir, name).getCanonicalFile();
        // 512 zero bytes serve as both the file's content and the single track's sample data, and
        // the join below expects twice this.
        byte[] samples = new byte[512];
        Files.write(file.toPath(), samples);
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, ms);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(file.getPath()), MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 1), samples);
        return file.getPath();
    }

    @Test
    public void durationReadsADraftAndJoinWritesANewOutputOfTwo() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        File dir = new File(activity.getFilesDir(), "voice_drafts");
        dir.mkdirs();
        String a = draft(dir, "a.m4a", "1500");
        String b = draft(dir, "b.m4a", "2000");
        // The "1500" metadata string comes back as the long 1500.
        assertEquals(Arrays.asList(1500L), call(activity, "duration", Collections.singletonMap("path", a)));
        // A draft path with no file behind it fails with error code "voice_draft".
        assertEquals("voice_draft", call(activity, "duration", Collections.singletonMap("path", new File(dir, "missing.m4a").getPath())).get(0));
        File output = new File(dir, "ab.m4a");
        // A join of a single path is refused.
        assertEquals("voice_draft", call(activity, "join", Dart.map("paths", Arrays.asList(a), "output", output.getPath())).get(0));
        assertEquals(Arrays.asList(true), call(activity, "join", Dart.map("paths", Arrays.asList(a, b), "output", output.getPath())));
        // 1024 bytes is the 512 sample bytes of each of the two drafts.
        assertEquals(1024, output.length());
        // The same join again, now that ab.m4a exists, is expected to fail.
        assertEquals("voice_draft", call(activity, "join", Dart.map("paths", Arrays.asList(a, b), "output", output.getPath())).get(0));
    }
}
