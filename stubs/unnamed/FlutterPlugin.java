// Stand-in for the Flutter embedding's FlutterPlugin: attached to and detached from an engine.
package unnamed;

public interface FlutterPlugin {
    void onAttachedToEngine(FlutterPluginBinding binding);

    void onDetachedFromEngine(FlutterPluginBinding binding);
}
