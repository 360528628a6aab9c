// Holds a channel result to answer later.
package unnamed;

public class ResultHolder {
    public final MethodResult result;

    public ResultHolder(MethodResult result) {
        this.result = result;
    }
}
