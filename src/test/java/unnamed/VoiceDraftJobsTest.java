// Voice drafts (duration, join) on files in the app's voice_drafts folder, through MainActivity.
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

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

@RunWith(RobolectricTestRunner.class)
public class VoiceDraftJobsTest {
    static final String DRAFTS = "com.hermesagent.hermes_android/voice_drafts";

    static List<?> call(MainActivity activity, String method, Object args) throws Exception {
        return Dart.call(activity, DRAFTS, method, args);
    }

    @Test
    public void durationReadsADraftAndJoinChecksItsInputs() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        File dir = new File(activity.getFilesDir(), "voice_drafts");
        dir.mkdirs();
        File a = new File(dir, "a.m4a");
        Files.write(a.toPath(), new byte[]{1, 2, 3});
        assertEquals(Arrays.asList(0L), call(activity, "duration", Collections.singletonMap("path", a.getPath())));
        assertEquals("voice_draft", call(activity, "duration", Collections.singletonMap("path", new File(dir, "missing.m4a").getPath())).get(0));
        assertEquals("voice_draft", call(activity, "join", Collections.singletonMap("paths", Arrays.asList(a.getPath()))).get(0));
    }
}
