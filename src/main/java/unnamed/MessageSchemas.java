// Schema of an ordinary message (protobuf MessageSchema) from its info and runtime pieces.
package unnamed;

/**
 * Holds the six pieces a message schema is built from: the message's raw info, the new-instance
 * factory, converters, field lookup, extensions and defaults. Instances come from create, which
 * returns them typed as Schema. Nothing here reads or checks the pieces.
 */
public final class MessageSchemas implements Schema {
    public final MessageInfo info;
    public final ArrayFactory instances;
    public final ConverterType converters;
    public final FieldLookup fields;
    public final Extensions extensions;
    public final Defaults defaults;

    public MessageSchemas(MessageInfo info, ArrayFactory instances, ConverterType converters, FieldLookup fields, Extensions extensions, Defaults defaults) {
        this.info = info;
        this.instances = instances;
        this.converters = converters;
        this.fields = fields;
        this.extensions = extensions;
        this.defaults = defaults;
    }

    /**
     * Calls the constructor directly, so a null piece is stored as it is.
     */
    public static Schema create(MessageInfo info, ArrayFactory instances, ConverterType converters, FieldLookup fields, Extensions extensions, Defaults defaults) {
        return new MessageSchemas(info, instances, converters, fields, extensions, defaults);
    }
}
