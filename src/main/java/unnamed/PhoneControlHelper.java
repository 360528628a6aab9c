// One holder class serving several callers: the PDF preview cache (directory and open documents), a
// reply target, an event owner, a key-spec builder, and Gson's instantiation error text.
package unnamed;

import java.io.File;
import java.util.LinkedHashMap;

public final class PhoneControlHelper implements FlowSource {
    public Object owner;
    public Object second;
    public byte kind;
    public Object directory;
    public Object documents;
    public int keySize;
    public ConfigDefaults secondary;

    public PhoneControlHelper() {
    }

    public PhoneControlHelper(File directory) {
        this.directory = directory;
        this.documents = new LinkedHashMap<String, Object>();
    }

    public PhoneControlHelper(Object owner, Object second) {
        this.owner = owner;
        this.second = second;
    }

    public PhoneControlHelper(Object owner, Object second, byte kind) {
        this.owner = owner;
        this.second = second;
        this.kind = kind;
    }

    public void setKeySize(int keySize) {
        this.keySize = keySize;
    }

    public ConfigBuilderResult buildKeySpecWithVariant() {
        return new ConfigBuilderResult(keySize, secondary);
    }

    // Hands a pigeon reply envelope to the reply this helper was made for.
    public void sendReply(Object reply) {
        ((BinaryMessenger.Reply) owner).reply(reply);
    }

    public static String buildInstantiationError(Class<?> type) {
        return "Unable to create instance of " + type + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.";
    }
}
