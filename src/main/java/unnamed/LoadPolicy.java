// Load policy of a ServiceBundle.
package unnamed;

public interface LoadPolicy {
}
