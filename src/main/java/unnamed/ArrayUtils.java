// Array-to-list helpers the code calls (Kotlin ArraysKt/CollectionsKt under one label).
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Static helpers that turn varargs or arrays into lists, plus a thrower for index overflow.
 */
public class ArrayUtils {
    @SafeVarargs
    public static <T> List<T> listOf(T... values) {
        // Copies into an ArrayList, so the result can grow and shrink apart from the arguments.
        return new ArrayList<>(Arrays.asList(values));
    }

    public static <T> List<T> asList(T[] values) {
        // A fixed-size view backed by the array: writes reach the array, while add and remove
        // throw.
        return Arrays.asList(values);
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}
