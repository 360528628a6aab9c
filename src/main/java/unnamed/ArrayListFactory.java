/*
 * Function that ignores its argument and returns a new empty ArrayList on every call.
 */
package unnamed;

import java.util.ArrayList;
import java.util.function.Function;

public final class ArrayListFactory implements Function {
    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return new ArrayList();
    }
}
