// How values are handed over when a buffer is full.
package unnamed;

public interface Handoff {
}
