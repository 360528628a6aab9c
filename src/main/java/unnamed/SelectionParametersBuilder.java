// Builder of SelectionParameters: overrides keyed by track group.
package unnamed;

import java.util.HashMap;
import java.util.Iterator;

public class SelectionParametersBuilder {
    public HashMap overrides = new HashMap();

    public SelectionParametersBuilder() {
    }

    public SelectionParametersBuilder(int unused) {
    }

    /**
     * Copies the overrides into a new mutable map, so later edits here leave the given parameters
     * unchanged.
     */
    public void setFrom(SelectionParameters parameters) {
        overrides = new HashMap(parameters.overrides);
    }

    /**
     * Drops every override whose track group has this type; removing through the iterator lets the
     * map change during the walk, and each key must be a TrackOverride.Group or the cast throws.
     */
    public void clearOverridesOfType(int type) {
        Iterator it = overrides.keySet().iterator();
        while (it.hasNext()) {
            if (((TrackOverride.Group) it.next()).type == type) {
                it.remove();
            }
        }
    }
}
