// Collects a focus request's gain before it is built.
package unnamed;

public final class FocusRequestBuilder {
    public final byte kind;
    public boolean gain;

    public FocusRequestBuilder(byte kind) {
        this.kind = kind;
    }
}
