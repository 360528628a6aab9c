// Stand-in for the Flutter embedding's MethodChannel.Result, under a second label; see MethodResult.
package unnamed;

public interface MethodResult2 extends MethodResult {
}
