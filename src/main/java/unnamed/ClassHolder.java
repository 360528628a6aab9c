// Holds the lite message base class (protobuf Protobuf's GENERATED_MESSAGE_CLASS check).
package unnamed;

public final class ClassHolder {
    public static final Class heldClass = LiteMessageBase.class;
}
