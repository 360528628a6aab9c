// Collection helpers under this label.
package unnamed;

public final class IterableHelpers extends CollectionUtils {
}
