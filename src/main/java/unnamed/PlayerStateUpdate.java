// A player state the playback thread sends, with its acknowledged operations and discontinuity.
package unnamed;

public final class PlayerStateUpdate {
    public final PlayerState playerState;
    public final int operationAcks;
    public final boolean positionDiscontinuity;
    public final int discontinuityReason;

    public PlayerStateUpdate(PlayerState playerState, int operationAcks, boolean positionDiscontinuity, int discontinuityReason) {
        this.playerState = playerState;
        this.operationAcks = operationAcks;
        this.positionDiscontinuity = positionDiscontinuity;
        this.discontinuityReason = discontinuityReason;
    }
}
