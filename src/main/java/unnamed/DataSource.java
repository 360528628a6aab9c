// Source a MediaChunk loads from.
package unnamed;

public interface DataSource {
}
