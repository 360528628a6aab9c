// Map-field access of each runtime flavour (protobuf MapFieldSchemas).
package unnamed;

public final class Defaults {
    public static final Defaults lite = new Defaults();
    public static final Defaults generated = new Defaults();
}
