/*
 * Value object for picker options: whether several items may be chosen, whether the photo picker
 * is used, and an optional limit. Equality and hashing cover all three fields.
 */
package unnamed;

public final class GeneralOptions {
    public final Long limit;
    public final boolean usePhotoPicker;
    public final boolean allowMultiple;

    public GeneralOptions(boolean allowMultiple, boolean usePhotoPicker, Long limit) {
        this.allowMultiple = allowMultiple;
        this.usePhotoPicker = usePhotoPicker;
        this.limit = limit;
    }

    @Override
    public final boolean equals(Object obj) {
        // Requires the exact class. A reference to the same object skips the field checks and
        // returns true.
        if (obj != null && obj.getClass().equals(GeneralOptions.class)) {
            if (this != obj) {
                GeneralOptions generalOptions = (GeneralOptions) obj;
                if (!FileUtils.safeEquals(this.allowMultiple, generalOptions.allowMultiple) || !FileUtils.safeEquals(this.usePhotoPicker, generalOptions.usePhotoPicker) || !FileUtils.safeEquals(this.limit, generalOptions.limit)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts from the class hash and folds in allowMultiple, usePhotoPicker and limit,
        // multiplying the running value by 31 at each step, so field order changes the result.
        return FileUtils.hashOf(this.limit) + ((FileUtils.hashOf(this.usePhotoPicker) + ((FileUtils.hashOf(this.allowMultiple) + (GeneralOptions.class.hashCode() * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        // limit prints as null when absent.
        return "GeneralOptions(allowMultiple=" + this.allowMultiple + ", usePhotoPicker=" + this.usePhotoPicker + ", limit=" + this.limit + ")";
    }
}
