// A pigeon message channel: sends a message, encoded with its codec, on a named channel of the
// binary messenger and hands the reply on. acquire reads an owner's source into a holder under the
// owner's lock.
package unnamed;

public class ResourceLock {
    public final BinaryMessenger messenger;
    public final String name;
    public final MessageCodec codec;
    public final Object taskQueue;

    public ResourceLock(BinaryMessenger messenger, String name, MessageCodec codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
        this.taskQueue = taskQueue;
    }

    public void send(Object message, BinaryMessenger.Reply reply) {
        messenger.send(name, codec == null ? message : codec.encodeMessage(message),
                encoded -> reply.reply(codec == null || encoded == null ? encoded : codec.decodeMessage(encoded)));
    }

    public static void acquire(OwnerToken owner, ResourceLock lock, LargestNode holder, MetadataSource source) {
        synchronized (owner) {
            holder.value = source.read();
        }
    }
}
