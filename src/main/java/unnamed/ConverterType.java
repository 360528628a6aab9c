// List-field access of one runtime flavour (protobuf ListFieldSchema).
package unnamed;

public final class ConverterType {
}
