/*
 * Registers as a Flutter plugin but does nothing when attached to or detached from an engine.
 */
package unnamed;

public class BubblesPlugin implements FlutterPlugin {
    @Override
    public final void onAttachedToEngine(FlutterPluginBinding binding) {
    }

    @Override
    public final void onDetachedFromEngine(FlutterPluginBinding binding) {
    }
}
