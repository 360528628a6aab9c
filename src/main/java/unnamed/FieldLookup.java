// Unknown-field access of one runtime flavour (protobuf UnknownFieldSchema).
package unnamed;

public final class FieldLookup {
}
