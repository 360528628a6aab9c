// Resource loader of a ServiceBundle.
package unnamed;

public interface ResourceLoader {
}
