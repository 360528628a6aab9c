// The sharing coroutine body: collects upstream into the broadcast as the start policy says.
package unnamed;

public final class SharingBlock {
    public final SharingStartPolicy started;
    public final FlowSource upstream;
    public final BroadcastFlow broadcast;
    public final Object continuation;

    public SharingBlock(SharingStartPolicy started, FlowSource upstream, BroadcastFlow broadcast, Object continuation) {
        this.started = started;
        this.upstream = upstream;
        this.broadcast = broadcast;
        this.continuation = continuation;
    }
}
