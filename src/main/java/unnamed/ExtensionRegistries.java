// Extension access per runtime flavour; the full (generated) runtime is not on the class path.
package unnamed;

public final class ExtensionRegistries {
    public static final Extensions lite = new Extensions();
    public static final Extensions generated = null;
}
