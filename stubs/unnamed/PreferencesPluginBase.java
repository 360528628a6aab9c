// Stand-in for Flutter's shared_preferences Android plugin (not served): reads and writes the app's
// "FlutterSharedPreferences" file and answers the plugin's pigeon channels on the messenger.
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class PreferencesPluginBase implements FlutterPlugin {
    public static final String LIST_PREFIX = "VGhpcyBpcyB0aGUgcHJlZml4IGZvciBhIGxpc3Qu!";
    public static final String DOUBLE_PREFIX = "VGhpcyBpcyB0aGUgcHJlZml4IGZvciBEb3VibGUu";
    public SharedPreferences preferences;

    public SharedPreferences prefs() {
        return preferences;
    }

    public Boolean containsWithList(String prefix, List allowList) {
        for (String key : prefs().getAll().keySet()) {
            if (key.startsWith(prefix) && (allowList == null || allowList.contains(key))) return true;
        }
        return false;
    }

    public HashMap getAll(String prefix, List allowList) {
        HashMap<String, Object> result = new HashMap<>();
        for (Map.Entry<String, ?> entry : prefs().getAll().entrySet()) {
            String key = entry.getKey();
            if (!key.startsWith(prefix) || (allowList != null && !allowList.contains(key))) continue;
            Object value = entry.getValue();
            if (value instanceof String && ((String) value).startsWith(DOUBLE_PREFIX)) {
                value = Double.valueOf(((String) value).substring(DOUBLE_PREFIX.length()));
            }
            result.put(key, value);
        }
        return result;
    }

    public Boolean containsKey(String key) {
        return prefs().contains(key);
    }

    public Boolean getBool(String key, Boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public Boolean setStringList(String key, List value) {
        return prefs().edit().putString(key, LIST_PREFIX + new JSONArray(value)).commit();
    }

    public Boolean setDouble(String key, Double value) {
        return prefs().edit().putString(key, DOUBLE_PREFIX + value).commit();
    }

    public Boolean setString(String key, String value) {
        return prefs().edit().putString(key, value).commit();
    }

    public Boolean setLong(String key, Long value) {
        return prefs().edit().putLong(key, value).commit();
    }

    public Boolean setStringAlt(String key, String value) {
        return prefs().edit().putString(key, value).commit();
    }

    public void onAttachedToEngine(EngineBinding binding) {
        preferences = binding.applicationContext.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE);
        bindMessenger(binding.binaryMessenger, this);
    }

    public void onDetachedFromEngine(EngineBinding binding) {
        bindMessenger(binding.binaryMessenger, null);
    }

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        onAttachedToEngine(new EngineBinding(binding.applicationContext, binding.binaryMessenger));
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        onDetachedFromEngine(new EngineBinding(binding.applicationContext, binding.binaryMessenger));
    }

    // Pigeon channels "dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.<method>":
    // the message is the argument list, the reply [value] or [code, message, details]; null api unbinds.
    public static void bindMessenger(BinaryMessenger messenger, PreferencesPluginBase api) {
        String[] methods = {"remove", "setBool", "setString", "setInt", "setDouble", "setEncodedStringList", "setDeprecatedStringList", "clear", "getAll"};
        for (String method : methods) {
            String channel = "dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi." + method;
            if (api == null) {
                messenger.setMessageHandler(channel, null);
                continue;
            }
            messenger.setMessageHandler(channel, (message, reply) -> {
                List<?> args = (List<?>) message;
                ArrayList<Object> out = new ArrayList<>();
                try {
                    String key = (String) args.get(0);
                    switch (method) {
                        case "setBool": out.add(api.prefs().edit().putBoolean(key, (Boolean) args.get(1)).commit()); break;
                        case "setString": out.add(api.setString(key, (String) args.get(1))); break;
                        case "setInt": out.add(api.setLong(key, ((Number) args.get(1)).longValue())); break;
                        case "setDouble": out.add(api.setDouble(key, ((Number) args.get(1)).doubleValue())); break;
                        case "setEncodedStringList": out.add(api.setStringAlt(key, (String) args.get(1))); break;
                        case "setDeprecatedStringList": out.add(api.setStringList(key, (List) args.get(1))); break;
                        case "remove": out.add(api.prefs().edit().remove(key).commit()); break;
                        case "clear": {
                            SharedPreferences.Editor editor = api.prefs().edit();
                            for (Object name : api.getAll(key, (List) args.get(1)).keySet()) editor.remove((String) name);
                            out.add(editor.commit());
                            break;
                        }
                        default: out.add(api.getAll(key, (List) args.get(1))); break;
                    }
                } catch (Exception e) {
                    // Any failure, including a missing or wrongly typed argument, is answered as
                    // [exception class simple name, exception message, null]; pigeon's generated
                    // Android handlers instead send the exception's toString as the message and a
                    // cause-and-stack-trace string as the details.
                    out.clear();
                    out.add(e.getClass().getSimpleName());
                    out.add(e.getMessage());
                    out.add(null);
                }
                reply.reply(out);
            });
        }
    }
}
