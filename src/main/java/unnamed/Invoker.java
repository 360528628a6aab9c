// Receives the result of a finished voice job.
package unnamed;

public interface Invoker extends InvokeClosure {
}
