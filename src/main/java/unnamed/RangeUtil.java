// Range builder used by RegistrationValidator: [start, end).
package unnamed;

public final class RangeUtil {
    public static Iterable<Integer> toRange(int start, int end) {
        return new IntRange(start, end);
    }
}
