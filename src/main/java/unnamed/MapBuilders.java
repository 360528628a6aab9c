// Builds an insertion-ordered map from key/value pairs.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public class MapBuilders {
    public static Map mapOf(ValuePair... pairs) {
        Map<Object, Object> map = new LinkedHashMap<>();
        for (ValuePair pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }
}
