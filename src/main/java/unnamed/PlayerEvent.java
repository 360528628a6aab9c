// An event a player sends to its listeners.
package unnamed;

public interface PlayerEvent {
    interface Listeners {
        void dispatch(PlayerEvent event);
    }
}
