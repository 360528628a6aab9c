// Summary of one key without its data (Tink KeysetInfo.KeyInfo).
package unnamed;

public final class KeyInfoEntry implements MessageBuilder.Copyable {
    public String typeUrl = "";
    public KeyState status;
    public PrefixKind outputPrefixType;
    public int keyId;

    public static MessageBuilder newBuilder() {
        return new MessageBuilder(new KeyInfoEntry());
    }

    public void setTypeUrl(String typeUrl) { this.typeUrl = typeUrl; }

    public void setStatus(KeyState status) { this.status = status; }

    public void setOutputPrefixType(PrefixKind outputPrefixType) { this.outputPrefixType = outputPrefixType; }

    public void setKeyId(int keyId) { this.keyId = keyId; }

    @Override
    public Object copy() {
        KeyInfoEntry copy = new KeyInfoEntry();
        copy.typeUrl = typeUrl;
        copy.status = status;
        copy.outputPrefixType = outputPrefixType;
        copy.keyId = keyId;
        return copy;
    }
}
