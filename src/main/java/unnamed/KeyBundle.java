// A key set (Tink Keyset): primary key id and its keys.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class KeyBundle {
    public int primaryKeyId;
    public final List<KeyBundleEntry> keys = new ArrayList<>();

    public int getPrimaryKeyId() {
        return primaryKeyId;
    }

    public List<KeyBundleEntry> getKeyList() {
        return keys;
    }
}
