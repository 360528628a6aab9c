// Range builder (Kotlin RangesKt.until).
package unnamed;

public final class Ranges {
    public static IntRange until(int start, int end) {
        return new IntRange(start, end);
    }
}
