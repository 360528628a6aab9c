// Key configuration built by PhoneControlHelper.buildKeySpecWithVariant: key size and secondary.
package unnamed;

public final class ConfigBuilderResult {
    public final int keySize;
    public final ConfigDefaults secondary;

    public ConfigBuilderResult(int keySize, ConfigDefaults secondary) {
        this.keySize = keySize;
        this.secondary = secondary;
    }

    public static PhoneControlHelper builder() {
        return new PhoneControlHelper();
    }
}
