// Key class for kind 2, used only as a class token when loading keys.
package unnamed;

public final class TertiaryKeyType {
}
