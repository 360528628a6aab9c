// Key class for kind 1, used only as a class token when loading keys.
package unnamed;

public final class SecondaryKeyType {
}
