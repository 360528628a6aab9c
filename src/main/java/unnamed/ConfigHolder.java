/*
 * Builds one shared ConfigBuilderResult at class load with key size 64 and the default secondary;
 * any builder exception is rethrown wrapped, so class initialization fails.
 */
package unnamed;

public abstract class ConfigHolder {
    public static final ConfigBuilderResult config;

    static {
        ConfigBuilderResult outcome;
        try {
            PhoneControlHelper helper = ConfigBuilderResult.builder();
            helper.setKeySize(64);
            helper.secondary = ConfigDefaults.DEFAULT_SECONDARY;
            outcome = helper.buildKeySpecWithVariant();
        } catch (Exception e) {
            throw new WrappedException(e);
        }

        config = outcome;
    }
}
