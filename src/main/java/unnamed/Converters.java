// List-field access per runtime flavour.
package unnamed;

public final class Converters {
    public static final ConverterType lite = new ConverterType();
    public static final ConverterType generated = new ConverterType();
}
