// Runs with one argument.
package unnamed;

public interface Invokable {
    void invoke(Object obj);
}
