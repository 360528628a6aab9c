// Stand-in for the Flutter embedding's MethodChannel.Result, under another label; see MethodResult.
package unnamed;

public interface ReplyResult extends MethodResult {
}
