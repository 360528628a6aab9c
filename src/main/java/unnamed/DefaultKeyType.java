// Key class for every other kind, used only as a class token when loading keys.
package unnamed;

public final class DefaultKeyType {
}
