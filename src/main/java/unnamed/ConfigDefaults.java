// Default secondary setting of a key configuration.
package unnamed;

public final class ConfigDefaults {
    public static final ConfigDefaults DEFAULT_SECONDARY = new ConfigDefaults();
}
