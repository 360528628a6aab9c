// Receives a network type code.
package unnamed;

public interface NetworkTypeSink {
    void report(int networkType);
}
