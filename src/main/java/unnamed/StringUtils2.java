// Small equality, set and uninitialized-property helpers (Kotlin Intrinsics/SetsKt under one label).
package unnamed;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

public final class StringUtils2 {
    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }

    @SafeVarargs
    public static <T> Set<T> setOf(T... values) {
        return new LinkedHashSet<>(Arrays.asList(values));
    }

    public static <T> Set<T> asSet(T[] values) {
        return setOf(values);
    }

    public static void throwUninitialized(String property) {
        throw new IllegalStateException("lateinit property " + property + " has not been initialized");
    }

    public static void missing(String property) {
        throwUninitialized(property);
    }

    // A completed job state: a Failure stays as it is for resumeWith, any other state is the value.
    public static Object unwrapState(Object state) {
        return state;
    }
}
