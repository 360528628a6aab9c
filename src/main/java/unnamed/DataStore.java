// Data store of a ServiceBundle.
package unnamed;

public interface DataStore {
}
