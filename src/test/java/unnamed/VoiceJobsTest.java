// Voice through MainActivity: capabilities, the permission request, recognizeOnce with results from
// the platform recognizer (Robolectric's), finish and cancel, argument and session checks, and
// armWake until stop.
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Looper;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;

import com.hermesagent.hermes_android.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSpeechRecognizer;

@RunWith(RobolectricTestRunner.class)
public class VoiceJobsTest {
    /**
     * The method channel for voice commands; events arrive on VOICE + "/events".
     */
    static final String VOICE = "com.hermesagent.hermes_android/voice";
    /**
     * Kept so that the lifecycle test can pause and resume the activity.
     */
    ActivityController<MainActivity> controller;
    MainActivity activity;
    /**
     * Each map event received on the events channel, in arrival order.
     */
    final List<Map<?, ?>> events = new ArrayList<>();

    @Before
    public void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Stands in for the Dart listener. It keeps the map when a message is a list whose first
        // element is a map, and drops anything else.
        activity.messenger.setDartMessageHandler(VOICE + "/events", (message, reply) -> {
            if (message instanceof List && ((List<?>) message).get(0) instanceof Map) events.add((Map<?, ?>) ((List<?>) message).get(0));
        });
    }

    List<?> call(String channel, String method, Object args) throws Exception {
        return Dart.call(activity, channel, method, args);
    }

    // The device gets a speech recognition service, so recognition counts as available.
    void installRecognizer() {
        ResolveInfo service = new ResolveInfo();
        service.serviceInfo = new ServiceInfo();
        service.serviceInfo.packageName = "recognizer";
        service.serviceInfo.name = "Recognizer";
        // Answers queries for RecognitionService.SERVICE_INTERFACE. Without it, recognizeOnce
        // fails with "recognizerUnavailable".
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(RecognitionService.SERVICE_INTERFACE), service);
    }

    List<Object> types() {
        List<Object> types = new ArrayList<>();
        for (Map<?, ?> event : events) types.add(event.get("type"));
        return types;
    }

    @Test
    public void recognizeOnceDeliversResultsAsEvents() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        installRecognizer();
        // Capabilities come back in a one-element success reply; wakeAssetsPresent is true with no
        // setup in this test.
        Map<?, ?> capabilities = (Map<?, ?>) call(VOICE, "capabilities", null).get(0);
        assertEquals(true, capabilities.get("recordPermissionGranted"));
        assertEquals(true, capabilities.get("wakeAssetsPresent"));

        Map<String, Object> speech = Dart.map("ownerId", "o1", "generation", 1, "requestId", "r1", "purpose", "dictation",
                "localeId", "en-US", "listenForMs", 30000, "pauseForMs", 2000, "noSpeechTimeoutMs", null);
        // Refused as "staleOwner" while nothing listens on the events channel; after the listen
        // below, the same arguments are accepted.
        assertEquals("staleOwner", call(VOICE, "recognizeOnce", speech).get(0));
        call(VOICE + "/events", "listen", null);
        // Generation -1 gets the full error triple: code "staleOwner", a message and null details.
        assertEquals(Arrays.asList("staleOwner", "Invalid voice command arguments.", null), call(VOICE, "recognizeOnce", Dart.map("ownerId", "o1", "generation", -1)));
        // A started recognition replies [null] at once, and its outcome comes as events.
        assertEquals(Arrays.asList((Object) null), call(VOICE, "recognizeOnce", speech));
        ShadowSpeechRecognizer recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        // The localeId reaches the recognizer intent as RecognizerIntent.EXTRA_LANGUAGE.
        assertEquals("en-US", recognizer.getLastRecognizerIntent().getStringExtra("android.speech.extra.LANGUAGE"));
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("hello there")));
        // Ready, partial and final callbacks in that order, as a recognizer reports one utterance.
        recognizer.triggerOnReadyForSpeech(new Bundle());
        recognizer.triggerOnPartialResults(results);
        recognizer.triggerOnResults(results);
        // Runs the work posted to the main looper, so that the events are delivered before they
        // are checked.
        shadowOf(Looper.getMainLooper()).idle();
        // Ready gives listening, partial results give partial, and the final results give both
        // final and finished.
        assertEquals(Arrays.asList("listening", "partial", "final", "finished"), types());
        assertEquals("hello there", events.get(2).get("text"));
        // The fourth event carries seq 4, as a long.
        assertEquals(4L, events.get(3).get("seq"));
        // The recognizer is destroyed once the recognition has finished.
        assertTrue(recognizer.isDestroyed());
        // The same request id cannot start again.
        assertEquals("staleOwner", call(VOICE, "recognizeOnce", speech).get(0));
    }

    @Test
    public void permissionIsAskedOnceAndRecognitionsEndOnRequest() throws Exception {
        // Holds the reply of the first permission request, which stays open until the permission
        // result comes in.
        Object[] pending = new Object[1];
        activity.messenger.handleMessageFromDart(VOICE, new MethodCall("requestRecordPermission", null), reply -> pending[0] = reply);
        // A second request while the first is open is refused as "audioBusy".
        assertEquals("audioBusy", call(VOICE, "requestRecordPermission", null).get(0));
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Delivers the result with request code 14201 and grant result 0 (PERMISSION_GRANTED); the
        // held reply then becomes [true].
        activity.onRequestPermissionsResult(14201, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{0});
        assertEquals(Arrays.asList(true), pending[0]);

        installRecognizer();
        call(VOICE + "/events", "listen", null);
        Map<String, Object> speech = Dart.map("ownerId", "o3", "generation", 1, "requestId", "r1", "purpose", "dictation",
                "localeId", null, "listenForMs", 30000, "pauseForMs", 2000, "noSpeechTimeoutMs", 500);
        assertEquals(Arrays.asList((Object) null), call(VOICE, "recognizeOnce", speech));
        Object[] finished = new Object[1];
        activity.messenger.handleMessageFromDart(VOICE, new MethodCall("finishRecognition", Dart.map("ownerId", "o3", "generation", 1, "requestId", "r1")), reply -> finished[0] = reply);
        shadowOf(Looper.getMainLooper()).idle();
        // Finishing alone does not answer; the reply waits for the recognizer's result.
        assertEquals(null, finished[0]);
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("done")));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
        shadowOf(Looper.getMainLooper()).idle();
        // Once the results arrive, the finish call is answered with [null].
        assertEquals(Arrays.asList((Object) null), finished[0]);

        // A new request id, since r1 has already been used.
        speech.put("requestId", "r2");
        assertEquals(Arrays.asList((Object) null), call(VOICE, "recognizeOnce", speech));
        // Cancel answers at once, with no recognizer callback needed.
        assertEquals(Arrays.asList((Object) null), call(VOICE, "cancelRecognition", Dart.map("ownerId", "o3", "generation", 1, "requestId", "r2")));
        // There is no listening event because onReadyForSpeech is never triggered here. r1 gives
        // final and finished, and the cancel of r2 gives one more finished.
        assertEquals(Arrays.asList("final", "finished", "finished"), types());
        // The cancel's finished event has reason "canceled".
        assertEquals("canceled", events.get(2).get("reason"));
    }

    @Test
    public void startsAreRefusedByTheFirstFailingSessionRule() throws Exception {
        call(VOICE + "/events", "listen", null);
        Map<String, Object> speech = Dart.map("ownerId", "o4", "generation", 2, "requestId", "r1", "purpose", "dictation",
                "localeId", null, "listenForMs", 30000, "pauseForMs", 2000, "noSpeechTimeoutMs", null);
        // Without RECORD_AUDIO the refusal is "permissionDenied", although no recognizer is
        // installed either, so permission is checked first.
        assertEquals("permissionDenied", call(VOICE, "recognizeOnce", speech).get(0));
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // With permission but no recognizer service, the next rule fails.
        assertEquals("recognizerUnavailable", call(VOICE, "recognizeOnce", speech).get(0));
        speech.put("requestId", "r2");
        // armWake is accepted without a recognizer service.
        assertEquals(Arrays.asList((Object) null), call(VOICE, "armWake", Dart.map("ownerId", "o4", "generation", 2, "armId", "a1")));
        // While wake is armed, recognizeOnce is refused as "audioBusy".
        assertEquals("audioBusy", call(VOICE, "recognizeOnce", speech).get(0));
        // A lower generation for the same owner is refused as "staleOwner".
        assertEquals("staleOwner", call(VOICE, "armWake", Dart.map("ownerId", "o4", "generation", 1, "armId", "a2")).get(0));
        controller.pause();
        // Pausing stops the wake listener. The loop polls up to 100 times at 10 ms each, idling
        // the main looper, until both events have arrived.
        for (int i = 0; i < 100 && events.size() < 2; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Arrays.asList("listening", "stopped"), types());
        // The stop caused by pausing has reason "background".
        assertEquals("background", events.get(1).get("reason"));
        controller.resume();
        // After the background stop, generation 2 is stale, and the owner has to move to
        // generation 3.
        assertEquals("staleOwner", call(VOICE, "armWake", Dart.map("ownerId", "o4", "generation", 2, "armId", "a3")).get(0));
        assertEquals(Arrays.asList((Object) null), call(VOICE, "armWake", Dart.map("ownerId", "o4", "generation", 3, "armId", "a3")));
        assertEquals(Arrays.asList((Object) null), call(VOICE, "stop", Dart.map("ownerId", "o4", "generation", 3, "reason", "user")));
    }

    @Test
    public void armWakeListensUntilStopped() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        call(VOICE + "/events", "listen", null);
        assertEquals(Arrays.asList((Object) null), call(VOICE, "armWake", Dart.map("ownerId", "o2", "generation", 3, "armId", "a1")));
        assertEquals(Arrays.asList((Object) null), call(VOICE, "stop", Dart.map("ownerId", "o2", "generation", 3, "reason", "user")));
        // armWake emits listening, and stop emits stopped with the given reason.
        assertEquals(Arrays.asList("listening", "stopped"), types());
        assertEquals("user", events.get(1).get("reason"));
        // Generation 3 cannot arm again after its stop, even under a new armId.
        assertEquals("staleOwner", call(VOICE, "armWake", Dart.map("ownerId", "o2", "generation", 3, "armId", "a2")).get(0));
    }
}
