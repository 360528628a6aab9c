// Scores a candidate value.
package unnamed;

public interface ValueMatcher {
    int matchScore(Object obj);
}
