// Extension access of one runtime flavour (protobuf ExtensionSchema).
package unnamed;

public final class Extensions {
}
