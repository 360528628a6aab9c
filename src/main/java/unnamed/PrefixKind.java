// Output prefix type of a key (Tink OutputPrefixType).
package unnamed;

public enum PrefixKind { UNKNOWN_PREFIX, TINK, LEGACY, RAW, CRUNCHY }
