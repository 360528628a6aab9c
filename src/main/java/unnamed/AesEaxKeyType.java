// AES-EAX key class (kind 0), used only as a class token when loading keys.
package unnamed;

public final class AesEaxKeyType {
}
