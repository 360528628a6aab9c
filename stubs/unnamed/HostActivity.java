// Stand-in for the Flutter embedding's FlutterActivity: owns the engine (a BinaryMessenger and the
// plugin binding), attaches plugins to the engine and then to this activity, hands permission
// results, activity results and new intents to the activity binding's listeners, detaches on destroy.
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class HostActivity extends Activity {
    public final BinaryMessenger messenger = new BinaryMessenger();
    public final List<FlutterPlugin> plugins = new ArrayList<>();
    public EngineBinding engine;
    public ActivityBinding activityBinding;

    // Where the app adds its plugins and channels (Flutter's configureFlutterEngine).
    public void configureFlutterEngine(EngineBinding engine) {
    }

    public void addPlugin(FlutterPlugin plugin) {
        plugins.add(plugin);
        plugin.onAttachedToEngine(engine);
        if (activityBinding != null && plugin instanceof ActivityAware) {
            ((ActivityAware) plugin).onAttachedToActivity(activityBinding);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        engine = new EngineBinding(getApplicationContext(), messenger);
        configureFlutterEngine(engine);
        activityBinding = new ActivityBinding(this);
        for (FlutterPlugin plugin : plugins) {
            if (plugin instanceof ActivityAware) {
                ((ActivityAware) plugin).onAttachedToActivity(activityBinding);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        activityBinding.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        activityBinding.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        activityBinding.onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        for (FlutterPlugin plugin : plugins) {
            if (plugin instanceof ActivityAware) {
                ((ActivityAware) plugin).onDetachedFromActivity();
            }
        }
        for (FlutterPlugin plugin : plugins) {
            plugin.onDetachedFromEngine(engine);
        }
        plugins.clear();
        super.onDestroy();
    }
}
