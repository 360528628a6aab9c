// Raw description of a message class (protobuf MessageInfo): flags, default entry, syntax.
package unnamed;

public final class MessageInfo {
    public enum Syntax { PROTO2, PROTO3, EDITIONS }

    public final int flags;
    public final Object entry;
    public final Syntax syntax;

    public MessageInfo(int flags, Object entry, Syntax syntax) {
        this.flags = flags;
        this.entry = entry;
        this.syntax = syntax;
    }

    public Syntax getSyntax() {
        return syntax;
    }
}
