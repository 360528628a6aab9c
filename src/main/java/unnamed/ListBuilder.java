// Collects items in order and hands them back as one TextLayoutResult list.
package unnamed;

public final class ListBuilder {
    private final TextLayoutResult items = new TextLayoutResult();

    public ListBuilder add(Object item) {
        items.add(item);
        return this;
    }

    public TextLayoutResult build() {
        return items;
    }
}
