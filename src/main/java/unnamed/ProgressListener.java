// Progress listener of a stream.
package unnamed;

public interface ProgressListener {
}
