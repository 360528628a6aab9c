// A holder for one value that a worker sets and its caller reads.
package unnamed;

public final class LargestNode {
    public Object value;
}
