// A player: its event listeners and its analytics collector.
package unnamed;

public final class PlayerHost {
    public final PlayerHost impl = this;
    public PlayerEvent.Listeners eventListeners;
    public AnalyticsDispatcher analytics;
}
