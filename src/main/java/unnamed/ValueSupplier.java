// A Supplier under the label the multimap value factories use.
package unnamed;

public interface ValueSupplier extends Supplier {
}
