// New-instance access per runtime flavour.
package unnamed;

public final class NewInstanceFactories {
    public static final ArrayFactory lite = new ArrayFactory();
    public static final ArrayFactory generated = new ArrayFactory();
}
