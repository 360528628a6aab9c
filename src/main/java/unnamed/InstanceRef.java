// Identifier of an instance whose Dart strong reference is being removed.
package unnamed;

public final class InstanceRef {
    public final long identifier;

    public InstanceRef(long identifier) {
        this.identifier = identifier;
    }
}
