// Channel.BUFFERED default capacity (kotlinx.coroutines.channels.defaultBuffer, 64).
package unnamed;

public final class ChannelDefaults {
    public static final int DEFAULT_CAPACITY = 64;
}
