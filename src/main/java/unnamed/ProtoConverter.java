/*
 * Summarizes a key bundle as a KeyBundleInfo. It holds the primary key id and, for each key, its
 * type URL, status, output prefix type and id, but not the key data itself.
 */
package unnamed;

import java.nio.charset.Charset;

public abstract class ProtoConverter {

  public static final int DEFAULT_FLAGS;

  static {
    DEFAULT_FLAGS = 0;
    Charset.forName("UTF-8");
  }

  public static KeyBundleInfo buildInfo(KeyBundle keyBundle) {
    MessageBuilder infoBuilder = KeyBundleInfo.newBuilder();
    int primaryKeyId = keyBundle.getPrimaryKeyId();
    // Each setter is preceded by copyOnWrite, so the builder changes its own copy of the message
    // rather than one it has already handed out.
    infoBuilder.copyOnWrite();
    ((KeyBundleInfo) infoBuilder.instance).setPrimaryKeyId(primaryKeyId);
    // An empty key list yields info holding just the primary key id.
    for (KeyBundleEntry entry : (Iterable<KeyBundleEntry>) keyBundle.getKeyList()) {
      MessageBuilder entryBuilder = KeyInfoEntry.newBuilder();
      String typeUrl = entry.getKeyData().getTypeUrl();
      entryBuilder.copyOnWrite();
      ((KeyInfoEntry) entryBuilder.instance).setTypeUrl(typeUrl);
      KeyState status = entry.getStatus();
      entryBuilder.copyOnWrite();
      ((KeyInfoEntry) entryBuilder.instance).setStatus(status);
      PrefixKind prefixKind = entry.getOutputPrefixType();
      entryBuilder.copyOnWrite();
      ((KeyInfoEntry) entryBuilder.instance).setOutputPrefixType(prefixKind);
      int keyId = entry.getKeyId();
      entryBuilder.copyOnWrite();
      ((KeyInfoEntry) entryBuilder.instance).setKeyId(keyId);
      KeyInfoEntry info = (KeyInfoEntry) entryBuilder.build();
      infoBuilder.copyOnWrite();
      ((KeyBundleInfo) infoBuilder.instance).addKeyInfo(info);
    }
    return (KeyBundleInfo) infoBuilder.build();
  }
}
