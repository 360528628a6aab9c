// Ordered list of built runs returned by GlyphLayoutFactory.createLayout.
package unnamed;

import java.util.ArrayList;

public final class TextLayoutResult extends ArrayList<Object> {
}
