// Immutable track-selection parameters: the overrides by track group; equality and hash cover them.
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class SelectionParameters {
    public final Map overrides;

    public SelectionParameters(SelectionParametersBuilder builder) {
        this.overrides = Collections.unmodifiableMap(new HashMap(builder.overrides));
    }

    @Override
    public boolean equals(Object obj) {
        return obj != null && getClass() == obj.getClass() && overrides.equals(((SelectionParameters) obj).overrides);
    }

    @Override
    public int hashCode() {
        return overrides.hashCode();
    }
}
