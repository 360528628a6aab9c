// Mutable bottom inset.
package unnamed;

public class InsetsHolder {
    public int bottom;
}
