// Schema of a message-set style message (protobuf MessageSetSchema): field access, extensions, default entry.
package unnamed;

public final class RawSchema implements Schema {
    public final FieldLookup fields;
    public final Extensions extensions;
    public final Object entry;

    public RawSchema(FieldLookup fields, Extensions extensions, Object entry) {
        this.fields = fields;
        this.extensions = extensions;
        this.entry = entry;
    }
}
