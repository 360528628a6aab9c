// The run command: starts the real MainActivity under Robolectric (the Android host) and plays Dart's
// part. Each line of the calls file (`channel method {json arguments}`) goes through the engine's
// messenger as Dart would send it; each reply and each event sent back to Dart is printed. The run
// also plays the device and its user: the device has a speech recognizer and a Settings app, the user allows each
// permission request, and `host ...` lines deliver recognizer results, loud microphone audio or a
// document picked in the save picker. In arguments, "${cache}" and "${files}" are the app's cache and
// files folders, "${KEY}" is KEY's value in the latest reply that had it (a reply that is no map
// stands under its method's name), and a string "@file:path" becomes that file's bytes. A line
// `channel - [json list]` sends the list itself as the message (pigeon channels).
package com.hermesagent.hermes_android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.INotificationManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.RemoteInput;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;
import android.view.ViewGroup;
import android.widget.Button;

import java.io.File;
import java.lang.reflect.Proxy;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import unnamed.BinaryMessenger;
import unnamed.DeviceKeystores;
import unnamed.MethodCall;

/**
 * Plays a calls file against the real MainActivity under Robolectric, one line at a time, and
 * prints what Dart would see. main passes the file path to the single test, play, through the
 * run.calls system property. play registers a Settings app, a speech recognizer and a UnifiedPush
 * distributor with the package manager, then sends each line through the activity's messenger, or
 * to host for `host` lines, and waits for a reply while granting any permission request. host acts
 * out the device and its user, and opened acts out Android opening whatever activity was started.
 * The static fields main and bubble let opened and host reach the activity controller and the
 * latest bubble chat. describe, shown and toJava convert between reply envelopes, printed text and
 * JSON arguments.
 */
@RunWith(RobolectricTestRunner.class)
public class RunCalls {
    /**
     * JUnitCore creates the test class itself and passes it no arguments, so the path goes through
     * a system property; without an argument it defaults to run/example-calls.txt. The process
     * exits 0 only if the test passed, after printing each failure's stack trace.
     */
    public static void main(String[] args) {
        System.setProperty("run.calls", args.length > 0 ? args[0] : "run/example-calls.txt");
        Result result = new JUnitCore().run(RunCalls.class);
        for (Failure failure : result.getFailures()) System.err.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * play registers the fake distributor under this package, and host's distributor step reads
     * the token only from REGISTER broadcasts aimed at it.
     */
    static final String DISTRIBUTOR = "org.unifiedpush.distributor.example";
    /**
     * opened reports a started intent as a Settings page only when it resolves to an activity in
     * this package.
     */
    static final String SETTINGS = "com.android.settings";
    /**
     * Kept static so that opened can deliver later intents to the running activity through
     * newIntent.
     */
    static ActivityController<MainActivity> main;
    /**
     * Holds the latest chat that opened built; a `host press` line needs a bubble opened before
     * it.
     */
    static BubbleChatActivity bubble;

    @Test
    public void play() throws Exception {
        DeviceKeystores.install();
        // The device's Settings app, there before MainActivity asks which pages it can open.
        ComponentName settings = new ComponentName(SETTINGS, SETTINGS + ".Settings");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(settings);
        // Each of the four settings actions gets a filter on the one Settings activity.
        // CATEGORY_DEFAULT is needed because opened resolves intents with MATCH_DEFAULT_ONLY. The
        // APPLICATION_DETAILS page is opened with a package: URI, so only its filter takes that
        // scheme, and an intent with data would not match a filter that lacks it.
        for (String page : List.of("ACCESSIBILITY_SETTINGS", "ACTION_NOTIFICATION_LISTENER_SETTINGS", "APPLICATION_DETAILS_SETTINGS", "APP_NOTIFICATION_BUBBLE_SETTINGS")) {
            IntentFilter filter = new IntentFilter("android.settings." + page);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            if (page.startsWith("APPLICATION")) filter.addDataScheme("package");
            packages.addIntentFilterForActivity(settings, filter);
        }
        // setup() takes the activity through create, start and resume before any line is played.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = main.get();
        BinaryMessenger messenger = activity.messenger;
        // A service that answers RecognitionService.SERVICE_INTERFACE makes a speech recognizer
        // visible on the device. It is added after setup, so only calls from the calls file can
        // find it.
        ResolveInfo recognizer = new ResolveInfo();
        recognizer.serviceInfo = new ServiceInfo();
        recognizer.serviceInfo.packageName = "device.speech";
        recognizer.serviceInfo.name = "Recognizer";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(RecognitionService.SERVICE_INTERFACE), recognizer);
        // An activity that answers the REGISTER action makes the distributor look installed to the
        // app's push connector.
        ResolveInfo distributor = new ResolveInfo();
        distributor.activityInfo = new ActivityInfo();
        distributor.activityInfo.packageName = DISTRIBUTOR;
        distributor.activityInfo.name = "Distributor";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent("org.unifiedpush.android.distributor.REGISTER"), distributor);
        // Compared by identity, because getLastRequestedPermission keeps returning the same
        // request, and each request must be granted only once.
        ShadowActivity.PermissionsRequest allowed = null;
        // Reply values for ${KEY} substitution. A later reply overwrites an earlier value under
        // the same key.
        Map<String, Object> replied = new LinkedHashMap<>();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("run.calls")))) {
            // Substitution runs on the raw line before it is split. For example, after a reply of
            // {"id": 5}, "${id}" in later lines becomes 5.
            line = line.replace("${cache}", activity.getCacheDir().getPath()).replace("${files}", activity.getFilesDir().getPath());
            for (Map.Entry<String, Object> value : replied.entrySet()) line = line.replace("${" + value.getKey() + "}", String.valueOf(value.getValue()));
            // The line is split into at most three parts, so the JSON arguments in the third part
            // may contain spaces. Blank lines, one-word lines and lines starting with # are
            // skipped.
            String[] parts = line.trim().split("\\s+", 3);
            if (parts.length < 2 || parts[0].startsWith("#")) continue;
            String channel = parts[0];
            // Host lines never reach the messenger. The looper is idled afterwards so that work
            // posted by the host step runs before the next line.
            if (channel.equals("host")) {
                System.out.println("> " + line.trim());
                host(activity, parts[1], parts.length > 2 ? parts[2] : "");
                shadowOf(Looper.getMainLooper()).idle();
                continue;
            }
            // Each message line sets this handler for its own channel, replacing the previous one
            // there. Messages the host sends back are printed as calls when they are MethodCalls
            // and as stream events otherwise.
            messenger.setDartMessageHandler(channel, (message, reply) -> System.out.println(message instanceof MethodCall
                    ? "  call " + ((MethodCall) message).method + " " + ((MethodCall) message).arguments : "  event " + channel + ": " + describe(message)));
            // A line with only a channel and a method sends null arguments.
            Object arguments = parts.length > 2 ? toJava(new JSONTokener(parts[2]).nextValue()) : null;
            AtomicBoolean answered = new AtomicBoolean();
            System.out.println("> " + line.trim());
            // The method "-" sends the parsed value itself as the message, as pigeon channels take
            // a list. Any other method wraps the arguments in a MethodCall.
            messenger.handleMessageFromDart(channel, parts[1].equals("-") ? arguments : new MethodCall(parts[1], arguments), reply -> {
                System.out.println("  reply: " + describe(reply));
                // Only a one-element envelope, which describe prints as success, adds values. Its
                // map entries go in under their own keys, and any other non-null value goes under
                // the method's name. For example, a reply [42] to "count" makes ${count} become
                // 42. Errors and null results add nothing.
                Object value = reply instanceof List && ((List<?>) reply).size() == 1 ? ((List<?>) reply).get(0) : null;
                if (value instanceof Map) replied.putAll((Map<String, Object>) value); else if (value != null) replied.put(parts[1], value);
                answered.set(true);
            });
            // Waits at most 300 rounds of 10 ms, about three seconds. The main looper is idled in
            // each round so that replies posted from background threads are delivered.
            for (int waited = 0; waited < 3000; waited += 10) {
                shadowOf(Looper.getMainLooper()).idle();
                ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
                // A new request is granted in the shadow application and reported to the activity
                // with all results 0, the value of PackageManager.PERMISSION_GRANTED. Clearing
                // mHasCurrentPermissionsRequest lets the activity ask again later, because
                // Activity refuses a new request while that flag is set.
                if (request != null && request != allowed) {
                    allowed = request;
                    System.out.println("  host: the user allows " + String.join(", ", request.requestedPermissions));
                    shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
                    activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
                    ReflectionHelpers.setField(Activity.class, activity, "mHasCurrentPermissionsRequest", false);
                }
                // The check comes after the permission step, so a request made in the same round
                // as the reply is still granted.
                if (answered.get()) break;
                Thread.sleep(10);
            }
            shadowOf(Looper.getMainLooper()).idle();
            // When no reply came in time, the run notes it and goes on with the next line.
            if (!answered.get()) System.out.println("  reply: none yet");
            // Only one started activity is taken here, and only when the call started one.
            if (shadowOf(activity.getApplication()).peekNextStartedActivity() != null) opened(activity);
        }
    }

    // The device's part: speech <ready|partial|results|error> [text or code], audio loud, notifications
    // (lists those posted), write <cache file> <text>, pick <file in the files folder> for the save
    // picker, ca <file> (the user installs a CA certificate), distributor <endpoint URL P256DH AUTH |
    // message JSON | failed REASON | unregistered> (the installed distributor answers the last REGISTER
    // and Android starts the push service the connector asks for), and the user's tap on posted notification
    // N: tap N, action N K [typed text], bubble N (opens its bubble); in the bubble's chat, press
    // open|send [typed text]; bubbles allow (in Settings, the user allows the app's bubbles). draft NAME
    // MS: the media framework reads voice draft NAME as MS long with one AAC track; file PATH tells
    // whether it exists and its size.
    static void host(MainActivity activity, String what, String value) throws Exception {
        // The text after the first word becomes the single recognition result, or an empty string
        // if there is none. Any first word other than ready, partial or results counts as an error
        // and needs a numeric code, so "speech error 7" calls triggerOnError(7).
        if (what.equals("speech")) {
            String[] words = value.split("\\s+", 2);
            Bundle results = new Bundle();
            results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of(words.length > 1 ? words[1] : "")));
            // Targets the recognizer created most recently, so the app must already have started
            // listening.
            var recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
            switch (words[0]) {
                case "ready": recognizer.triggerOnReadyForSpeech(new Bundle()); break;
                case "partial": recognizer.triggerOnPartialResults(results); break;
                case "results": recognizer.triggerOnResults(results); break;
                default: recognizer.triggerOnError(Integer.parseInt(words[1]));
            }
        } else if (what.equals("audio")) {
            // Every read is filled with samples alternating between +20000 and -20000, near the
            // short limit of 32767, so level checks see loud input. The source stays in place for
            // 300 ms of real time, which gives the recording thread time to read it, and is then
            // cleared.
            ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
                @Override
                public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                    for (int i = 0; i < sizeInShorts; i++) audioData[offsetInShorts + i] = (short) (i % 2 == 0 ? 20000 : -20000);
                    return sizeInShorts;
                }
            });
            Thread.sleep(300);
            ShadowAudioRecord.clearSource();
        } else if (what.equals("distributor")) {
            // The token comes from the last matching REGISTER broadcast. If there is none, the
            // answer carries a null token.
            String token = null;
            for (Intent sent : shadowOf(activity.getApplication()).getBroadcastIntents()) {
                if ("org.unifiedpush.android.distributor.REGISTER".equals(sent.getAction()) && DISTRIBUTOR.equals(sent.getPackage())) token = sent.getStringExtra("token");
            }
            String[] words = value.split("\\s+", 2);
            Intent answer = new Intent().setPackage(activity.getPackageName()).putExtra("token", token);
            switch (words[0]) {
                case "endpoint": {
                    // Expects three words: the endpoint URL, then p256dh, then auth.
                    String[] endpoint = words[1].split("\\s+");
                    answer.setAction("org.unifiedpush.android.connector.NEW_ENDPOINT").putExtra("endpoint", endpoint[0]).putExtra("p256dh", endpoint[1]).putExtra("auth", endpoint[2]);
                    break;
                }
                case "message": answer.setAction("org.unifiedpush.android.connector.MESSAGE").putExtra("bytesMessage", words[1].getBytes(StandardCharsets.UTF_8)); break;
                case "failed": answer.setAction("org.unifiedpush.android.connector.REGISTRATION_FAILED").putExtra("reason", words[1]); break;
                // Any other word, "unregistered" included, sends UNREGISTERED.
                default: answer.setAction("org.unifiedpush.android.connector.UNREGISTERED");
            }
            // Idle, wait, idle again, so that the receiver's work and anything it posts have
            // finished before started services are read.
            activity.sendBroadcast(answer);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            // Drains the started-service queue and runs each start the connector asked for once,
            // through create, startCommand and destroy.
            for (Intent started; (started = shadowOf(activity.getApplication()).getNextStartedService()) != null; ) {
                System.out.println("  host: Android starts " + started.getComponent().getShortClassName() + " for " + started.getStringExtra("event"));
                Robolectric.buildService(MobilePushService.class, started).create().startCommand(0, 1).destroy();
            }
        } else if (what.equals("bubbles")) {
            // The user allows bubbles for the app in Settings: the device's notification service now
            // answers the app's bubble preference with BUBBLE_PREFERENCE_ALL.
            INotificationManager service = NotificationManager.getService();
            // Replaces NotificationManager's cached service with a proxy for the rest of the run.
            // The proxy answers getBubblePreferenceForPackage itself and passes every other call
            // to the previous service.
            ReflectionHelpers.setStaticField(NotificationManager.class, "sService", Proxy.newProxyInstance(INotificationManager.class.getClassLoader(), new Class<?>[]{INotificationManager.class},
                    (proxy, method, arguments) -> method.getName().equals("getBubblePreferenceForPackage") ? NotificationManager.BUBBLE_PREFERENCE_ALL : method.invoke(service, arguments)));
        } else if (what.equals("ca")) {
            DeviceKeystores.installUserCertificate(Files.readAllBytes(Paths.get(value)));
        } else if (what.equals("tap") || what.equals("action") || what.equals("bubble")) {
            // N indexes getAllNotifications in the same order that `host notifications` prints.
            // For action, the second word is the action's index and the rest is the typed text.
            String[] words = value.split("\\s+", 3);
            Notification posted = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(Integer.parseInt(words[0]));
            if (what.equals("tap")) posted.contentIntent.send();
            else if (what.equals("bubble")) posted.getBubbleMetadata().getIntent().send();
            else {
                Notification.Action action = posted.actions[Integer.parseInt(words[1])];
                Intent typed = new Intent();
                // Typed text is attached only when the action has remote inputs and text was
                // given, under the first input's result key. Otherwise the action fires with an
                // empty fill-in intent.
                if (action.getRemoteInputs() != null && words.length > 2) {
                    Bundle text = new Bundle();
                    text.putCharSequence(action.getRemoteInputs()[0].getResultKey(), words[2]);
                    RemoteInput.addResultsToIntent(action.getRemoteInputs(), typed, text);
                }
                action.actionIntent.send(activity, 0, typed);
            }
            opened(activity);
        } else if (what.equals("press")) {
            // The word is compared against the start of each button label in lower case, so "send"
            // clicks Send and "open" clicks Open app. Text after the word is typed into the field
            // first.
            String[] words = value.split("\\s+", 2);
            if (words.length > 1) bubble.input.setText(words[1]);
            ViewGroup layout = (ViewGroup) bubble.input.getParent();
            for (int i = 0; i < layout.getChildCount(); i++) {
                if (layout.getChildAt(i) instanceof Button && ((Button) layout.getChildAt(i)).getText().toString().toLowerCase().startsWith(words[0])) layout.getChildAt(i).performClick();
            }
            opened(activity);
        } else if (what.equals("draft")) {
            String[] words = value.split("\\s+");
            // The draft is canonicalised so that the metadata and the track are registered under
            // the same path the file has on disk. Its 2048 bytes serve both as the file content
            // and as the track's sample data. words[1] is the duration in ms, and the track is AAC
            // at 44100 Hz, mono.
            File draft = new File(activity.getFilesDir(), "voice_drafts/" + words[0]).getCanonicalFile();
            draft.getParentFile().mkdirs();
            byte[] samples = new byte[2048];
            Files.write(draft.toPath(), samples);
            ShadowMediaMetadataRetriever.addMetadata(draft.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, words[1]);
            ShadowMediaExtractor.addTrack(DataSource.toDataSource(draft.getPath()), MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 1), samples);
        } else if (what.equals("file")) {
            File file = new File(value);
            System.out.println("  host: " + value + (file.exists() ? " exists, " + file.length() + " bytes" : " does not exist"));
        } else if (what.equals("notifications")) {
            // Prints each notification's index, the number that tap, action and bubble take.
            int index = 0;
            for (Notification posted : shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
                System.out.println("  notification " + index++ + " on " + posted.getChannelId() + ": " + posted.extras.getCharSequence(Notification.EXTRA_TITLE)
                        + " / " + posted.extras.getCharSequence(Notification.EXTRA_TEXT) + (posted.getBubbleMetadata() != null ? " (bubble)" : ""));
            }
        } else if (what.equals("write")) {
            String[] words = value.split("\\s+", 2);
            // The name is relative to the cache folder. Without text, an empty file is written.
            Files.writeString(new File(activity.getCacheDir(), words[0]).toPath(), words.length > 1 ? words[1] : "");
        } else if (what.equals("pick")) {
            // Answers the next activity started for a result, expected to be the save picker, with
            // RESULT_OK and a file URI in the files folder. The 300 ms wait lets MainActivity's
            // executor copy the file before the next line idles the looper.
            Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
            shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(activity.getFilesDir(), value))));
            Thread.sleep(300);
        }
    }

    // Android opens what the app or the user started: MainActivity gets the intent, a bubble opens its chat,
    // a settings page opens in the device's Settings app.
    static void opened(MainActivity activity) throws Exception {
        // The wait and idle let background work that starts an activity finish before the queue is
        // read.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity.getApplication()).getNextStartedActivity();
        // An intent with no explicit component gets an empty name and is checked against the
        // Settings filters.
        String name = started == null || started.getComponent() == null ? "" : started.getComponent().getClassName();
        if (name.equals(MainActivity.class.getName())) {
            System.out.println("  host: MainActivity receives " + (started.getAction() != null ? started.getAction() + " " + started.getDataString() : "the app's open intent"));
            // newIntent delivers the intent to MainActivity.onNewIntent.
            main.newIntent(started);
        } else if (name.equals(BubbleChatActivity.class.getName())) {
            // Each bubble intent builds a new chat and replaces the one held in bubble.
            bubble = Robolectric.buildActivity(BubbleChatActivity.class, started).setup().get();
            System.out.println("  host: BubbleChatActivity opens for " + bubble.agentName + ": " + bubble.messages.getText().toString().trim().replace("\n", " | "));
        } else if (started != null) {
            // Resolved with MATCH_DEFAULT_ONLY against the filters that play added. An intent that
            // resolves nowhere, or outside Settings, prints nothing.
            ResolveInfo page = activity.getPackageManager().resolveActivity(started, PackageManager.MATCH_DEFAULT_ONLY);
            if (page != null && SETTINGS.equals(page.activityInfo.packageName)) System.out.println("  host: Settings opens " + started.getAction() + (started.getData() != null ? " " + started.getDataString() : ""));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the codec's reply shapes. A one-element list is success; a longer one is code, message
     * and details. For example, ["bad", "no file", null] prints "error bad: no file". Null means
     * no handler answered or the stream ended.
     */
    static String describe(Object envelope) {
        if (envelope == null) return "not implemented / end of stream";
        List<?> list = (List<?>) envelope;
        if (list.size() == 1) return "success " + shown(list.get(0));
        return "error " + list.get(0) + ": " + list.get(1) + (list.get(2) != null ? " (" + list.get(2) + ")" : "");
    }

    // Bytes are shown by their count.
    static Object shown(Object value) {
        // Works recursively, so byte arrays nested in lists and maps are shown as counts too.
        if (value instanceof byte[]) return "<" + ((byte[]) value).length + " bytes>";
        if (value instanceof List) return ((List<?>) value).stream().map(RunCalls::shown).collect(Collectors.toList());
        if (value instanceof Map) {
            Map<Object, Object> map = new LinkedHashMap<>();
            ((Map<?, ?>) value).forEach((key, item) -> map.put(key, shown(item)));
            return map;
        }
        return value;
    }

    static Object toJava(Object json) throws Exception {
        if (json instanceof JSONObject) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> keys = ((JSONObject) json).keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, toJava(((JSONObject) json).get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) json).length(); i++) list.add(toJava(((JSONArray) json).get(i)));
            return list;
        }
        if (json instanceof String && ((String) json).startsWith("@file:")) return Files.readAllBytes(Paths.get(((String) json).substring(6)));
        return json == JSONObject.NULL ? null : json;
    }
}
