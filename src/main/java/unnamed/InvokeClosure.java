// A one-argument callback.
package unnamed;

public interface InvokeClosure {
    void invoke(Object value);
}
