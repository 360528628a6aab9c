// A pigeon channel, or an audio routing registration: the handler, listener and owner it reports to.
package unnamed;

public final class ChannelHolder extends ResourceLock {
    public Object handler;
    public Object listener;
    public Object owner;

    public ChannelHolder(BinaryMessenger messenger, String name, MessageCodec codec, Object taskQueue) {
        super(messenger, name, codec, taskQueue);
    }
}
