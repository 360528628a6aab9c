// New-instance access of one runtime flavour (protobuf NewInstanceSchema).
package unnamed;

public final class ArrayFactory {
}
