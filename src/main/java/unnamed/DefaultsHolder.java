/*
 * An interface constant, implicitly static and final, that gives every implementer the
 * DefaultProvider.INSTANCE value.
 */
package unnamed;

public interface DefaultsHolder {
    DefaultProvider defaultValue = DefaultProvider.INSTANCE;
}
