// Stand-in for the Flutter embedding's MethodChannel.MethodCallHandler.
package unnamed;

public interface ResultAcceptor {
    void onMethodCall(MethodCall call, MethodResult result);
}
