// Timeout of a stream.
package unnamed;

public interface TimeoutSource {
}
