// Forwards a value to the channel result it holds.
package unnamed;

public final class ResultForwarder extends ResultHolder {
    public ResultForwarder(MethodResult result) {
        super(result);
    }
}
