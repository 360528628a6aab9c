// A group of entries; count is how many it holds.
package unnamed;

public final class TextStyle {
    public final int count;

    public TextStyle(int count) {
        this.count = count;
    }
}
