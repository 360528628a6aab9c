// Converts a time in microseconds into a position on a fixed scale.
package unnamed;

public interface Pausable {
    long convertTimestamp(long timeUs);
}
