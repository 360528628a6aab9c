// The callback of a pigeon call whose reply carries nothing the caller uses.
package unnamed;

public final class ReplyCallback implements BinaryMessenger.Reply {
    public final byte kind;

    public ReplyCallback(byte kind) {
        this.kind = kind;
    }

    @Override
    public void reply(Object reply) {
    }
}
