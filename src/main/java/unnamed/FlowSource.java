// A cold flow that can be collected into a broadcast.
package unnamed;

public interface FlowSource {
}
