// A pigeon registrar: the instance manager, the messenger and the codec its APIs send with.
package unnamed;

public final class InstanceState {
    public final Object instanceManager;
    public final Object messenger;
    public final MessageCodec codec;

    public InstanceState(Object instanceManager, Object messenger, MessageCodec codec) {
        this.instanceManager = instanceManager;
        this.messenger = messenger;
        this.codec = codec;
    }

    public MessageCodec codec() {
        return codec;
    }
}
