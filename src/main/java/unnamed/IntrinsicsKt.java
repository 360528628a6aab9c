// Kotlin Intrinsics/SetsKt helpers the push manager calls.
package unnamed;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;

public final class IntrinsicsKt {
    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static <T> Set<T> setOf(T value) {
        return Collections.singleton(value);
    }
}
