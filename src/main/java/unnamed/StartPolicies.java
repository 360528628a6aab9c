// SharingStarted.Eagerly.
package unnamed;

public final class StartPolicies {
    /**
     * One shared instance, built once when the class loads; callers reuse it.
     */
    public static final SharingStartPolicy EAGER = new SharingStartPolicy();
}
