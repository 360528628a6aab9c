// Builds the list of runs for one group from its style and per-entry support flags.
package unnamed;

public interface GlyphLayoutFactory {
    TextLayoutResult createLayout(int groupIndex, TextStyle style, int[] support);
}
