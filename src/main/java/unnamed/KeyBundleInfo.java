// Summary of a key set without key data (Tink KeysetInfo).
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class KeyBundleInfo implements MessageBuilder.Copyable {
    public int primaryKeyId;
    public final List<KeyInfoEntry> keyInfo = new ArrayList<>();

    public static MessageBuilder newBuilder() {
        return new MessageBuilder(new KeyBundleInfo());
    }

    public void setPrimaryKeyId(int primaryKeyId) { this.primaryKeyId = primaryKeyId; }

    public void addKeyInfo(KeyInfoEntry info) { keyInfo.add(info); }

    @Override
    public Object copy() {
        KeyBundleInfo copy = new KeyBundleInfo();
        copy.primaryKeyId = primaryKeyId;
        copy.keyInfo.addAll(keyInfo);
        return copy;
    }
}
