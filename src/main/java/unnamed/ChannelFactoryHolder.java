// Holder of the channel capacity defaults (kotlinx Channel.Factory).
package unnamed;

public final class ChannelFactoryHolder {
    public static final ChannelFactoryHolder FACTORY = new ChannelFactoryHolder();
}
