// Base of media item bundles: id, source items and a flag; withFiltered builds a filtered copy.
package unnamed;

import java.util.List;

public abstract class MediaItemBase {
    public final String id;
    public final List sourceItems;
    public final boolean flag;

    public MediaItemBase(String id, List sourceItems, boolean flag) {
        this.id = id;
        this.sourceItems = sourceItems;
        this.flag = flag;
    }

    public abstract Object withFiltered(List selectors);
}
