// Holds one value that a task fills and another reads.
package unnamed;

public final class ExtenderBuilder {
    public final byte kind;
    public Object value;

    public ExtenderBuilder(byte kind) {
        this.kind = kind;
    }
}
