// One key of a key set (Tink Keyset.Key): key data, status, output prefix type and id.
package unnamed;

public final class KeyBundleEntry {
    public static final class KeyData {
        public final String typeUrl;

        public KeyData(String typeUrl) {
            this.typeUrl = typeUrl;
        }

        public String getTypeUrl() {
            return typeUrl;
        }
    }

    public KeyData keyData;
    public KeyState status;
    public PrefixKind outputPrefixType;
    public int keyId;

    public KeyData getKeyData() { return keyData; }

    public KeyState getStatus() { return status; }

    public PrefixKind getOutputPrefixType() { return outputPrefixType; }

    public int getKeyId() { return keyId; }
}
