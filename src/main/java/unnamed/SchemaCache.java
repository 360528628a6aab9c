/*
 * Builds and caches one Schema per message class. getSchema checks the ConcurrentHashMap first,
 * then rejects classes that are neither lite nor generated messages. Next it asks the shared
 * InfoFactory for the class's MessageInfo and builds either a RawSchema or a MessageSchemas schema
 * from the lite or generated runtime pieces. The result is stored with putIfAbsent, so concurrent
 * callers share one instance.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class SchemaCache {
    /**
     * Shared instance; its cache lasts as long as the class is loaded.
     */
    public static final SchemaCache instance = new SchemaCache();
    public final ConcurrentHashMap cache = new ConcurrentHashMap();
    /**
     * The delegate of this holder serves as the InfoFactory in getSchema.
     */
    public final HandlerHolder factory = new HandlerHolder((byte) 2);

    public final Schema getSchema(Class<?> messageType) {
        Checks.requireNonNull(messageType, "messageType");
        ConcurrentHashMap concurrentHashMap = this.cache;
        Schema schema = (Schema) concurrentHashMap.get(messageType);
        // Fast path: a cached schema is returned without any of the checks below.
        if (schema != null) {
            return schema;
        }
        Class generatedMessage = ProtoRuntime.generatedMessage;
        if (!LiteMessageBase.class.isAssignableFrom(messageType)) {
            Class heldClass = ClassHolder.heldClass;
            Class generatedMessageClass = ProtoRuntime.generatedMessage;
            // When ProtoRuntime.generatedMessage is null, only the lite test applies, so a
            // non-lite class passes through.
            if (generatedMessageClass != null && !generatedMessageClass.isAssignableFrom(messageType)) {
                ProtoErrors.report("Message classes must extend GeneratedMessage or GeneratedMessageLite");
                return null;
            }
        }
        InfoFactory infoFactory = (InfoFactory) this.factory.delegate;
        MessageInfo messageInfo = infoFactory.messageInfoFor(messageType);
        Schema create;
        // Bit 2 of the flags selects a RawSchema over the entry: flags 3 has that bit set, while
        // flags 1 does not.
        if ((messageInfo.flags & 2) == 2) {
            Class heldClass = ClassHolder.heldClass;
            if (LiteMessageBase.class.isAssignableFrom(messageType)) {
                create = new RawSchema(ProtoRuntime.liteFields, ExtensionRegistries.lite, messageInfo.entry);
            } else {
                Extensions extensions = ExtensionRegistries.generated;
                // Without a generated extension registry no schema is built, null is returned and
                // nothing is cached.
                if (extensions == null) {
                    ErrorLog.log("Protobuf runtime is not correctly loaded.");
                    return null;
                }
                create = new RawSchema(ProtoRuntime.generatedFields, extensions, messageInfo.entry);
            }
        } else {
            Extensions extRuntime;
            Class heldClass = ClassHolder.heldClass;
            if (LiteMessageBase.class.isAssignableFrom(messageType)) {
                // The extension registry is passed only when syntaxOf gives a value other than 1;
                // for 1 it is null.
                create = MessageSchemas.create(messageInfo, NewInstanceFactories.lite, Converters.lite, ProtoRuntime.liteFields,
                        OreoHelper.syntaxOf(messageInfo.getSyntax()) != 1 ? ExtensionRegistries.lite : null, Defaults.lite);
            } else {
                ArrayFactory arrayFactory = NewInstanceFactories.generated;
                ConverterType defaults = Converters.generated;
                FieldLookup fieldLookup = ProtoRuntime.generatedFields;
                if (OreoHelper.syntaxOf(messageInfo.getSyntax()) != 1) {
                    extRuntime = ExtensionRegistries.generated;
                    if (extRuntime == null) {
                        ErrorLog.log("Protobuf runtime is not correctly loaded.");
                        return null;
                    }
                } else {
                    extRuntime = null;
                }
                create = MessageSchemas.create(messageInfo, arrayFactory, defaults, fieldLookup, extRuntime, Defaults.generated);
            }
        }

        // If another thread stored a schema for the same class first, that one is returned and
        // create is dropped, so every caller sees the cached instance.
        Schema existing = (Schema) concurrentHashMap.putIfAbsent(messageType, create);
        if (existing != null) {
            return existing;
        }
        return create;
    }
}
