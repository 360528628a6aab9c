// A collector that can be fused with a context.
package unnamed;

public interface ViewFactory {
}
