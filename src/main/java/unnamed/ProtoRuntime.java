// Runtime pieces per flavour; the full protobuf runtime (GeneratedMessage) is not on the class path.
package unnamed;

public final class ProtoRuntime {
    public static final Class generatedMessage = null;
    public static final FieldLookup liteFields = new FieldLookup();
    public static final FieldLookup generatedFields = null;
}
