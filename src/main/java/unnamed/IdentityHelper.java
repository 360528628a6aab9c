// A channel reply's success value wrapped as the one-item list that Dart reads; also the base of
// the UTF-8 codecs.
package unnamed;

import java.util.Collections;
import java.util.List;

public class IdentityHelper {
    public static List wrap(Object value) {
        return Collections.singletonList(value);
    }
}
