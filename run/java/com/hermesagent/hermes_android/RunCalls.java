// The run command: starts the real MainActivity under Robolectric (the Android host) and plays Dart's
// part. Each line of the calls file (`channel method {json arguments}`) goes through the engine's
// messenger as Dart would send it; each reply and each event sent back to Dart is printed.
package com.hermesagent.hermes_android;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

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

import unnamed.BinaryMessenger;
import unnamed.MethodCall;

@RunWith(RobolectricTestRunner.class)
public class RunCalls {
    public static void main(String[] args) {
        System.setProperty("run.calls", args.length > 0 ? args[0] : "run/example-calls.txt");
        Result result = new JUnitCore().run(RunCalls.class);
        for (Failure failure : result.getFailures()) System.err.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void play() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BinaryMessenger messenger = activity.messenger;
        for (String line : Files.readAllLines(Paths.get(System.getProperty("run.calls")))) {
            String[] parts = line.trim().split("\\s+", 3);
            if (parts.length < 2 || parts[0].startsWith("#")) continue;
            String channel = parts[0];
            messenger.setDartMessageHandler(channel, (message, reply) -> System.out.println("  event " + channel + ": " + describe(message)));
            Object arguments = parts.length > 2 ? toJava(new JSONTokener(parts[2]).nextValue()) : null;
            AtomicBoolean answered = new AtomicBoolean();
            System.out.println("> " + line.trim());
            messenger.handleMessageFromDart(channel, new MethodCall(parts[1], arguments), reply -> {
                System.out.println("  reply: " + describe(reply));
                answered.set(true);
            });
            for (int waited = 0; waited < 3000; waited += 10) {
                shadowOf(Looper.getMainLooper()).idle();
                if (answered.get()) break;
                Thread.sleep(10);
            }
            shadowOf(Looper.getMainLooper()).idle();
            if (!answered.get()) System.out.println("  reply: none yet");
        }
    }

    static String describe(Object envelope) {
        if (envelope == null) return "not implemented / end of stream";
        List<?> list = (List<?>) envelope;
        if (list.size() == 1) return "success " + list.get(0);
        return "error " + list.get(0) + ": " + list.get(1) + (list.get(2) != null ? " (" + list.get(2) + ")" : "");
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
        return json == JSONObject.NULL ? null : json;
    }
}
