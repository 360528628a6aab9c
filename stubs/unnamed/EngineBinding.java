// Stand-in for the Flutter embedding's FlutterPlugin.FlutterPluginBinding, under another label;
// see FlutterPluginBinding. The host hands this one to every plugin.
package unnamed;

import android.content.Context;

public class EngineBinding extends FlutterPluginBinding {
    public EngineBinding(Context applicationContext, BinaryMessenger binaryMessenger) {
        super(applicationContext, binaryMessenger);
    }
}
