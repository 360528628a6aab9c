// Stand-in for the Flutter embedding's MethodChannel, under a second label; see BubbleCallbackRegistry.
package unnamed;

public class MethodChannel extends BubbleCallbackRegistry {
    public MethodChannel(BinaryMessenger messenger, String name) {
        super(messenger, name);
    }
}
