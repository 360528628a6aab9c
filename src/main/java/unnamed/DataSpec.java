// Describes the region a MediaChunk loads.
package unnamed;

public final class DataSpec {
}
