// Supplies a system service when first asked.
package unnamed;

public interface ManagerProvider extends Supplier {
}
