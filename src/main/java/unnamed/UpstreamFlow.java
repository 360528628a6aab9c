// The flow a wrapper collects from.
package unnamed;

public interface UpstreamFlow extends BaseFlow {
}
