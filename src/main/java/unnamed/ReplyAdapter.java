// The reply of a pigeon call, handed to its callback.
package unnamed;

public final class ReplyAdapter extends ErrorLog {
    public ReplyAdapter(Object callback, byte kind) {
        super(callback, kind);
    }
}
