// Key status in a key bundle (Tink KeyStatusType).
package unnamed;

public enum KeyState { UNKNOWN_STATUS, ENABLED, DISABLED, DESTROYED }
