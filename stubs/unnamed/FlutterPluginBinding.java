// Stand-in for the Flutter embedding's FlutterPlugin.FlutterPluginBinding: the engine's application
// context and binary messenger that a plugin attaches to.
package unnamed;

import android.content.Context;

public class FlutterPluginBinding {
    public final Context applicationContext;
    public final BinaryMessenger binaryMessenger;

    public FlutterPluginBinding(Context applicationContext, BinaryMessenger binaryMessenger) {
        this.applicationContext = applicationContext;
        this.binaryMessenger = binaryMessenger;
    }
}
