// Player whose state is updated from player-state updates and driven by track and seek commands.
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses supply every operation. The base holds only public fields that subclasses and callers
 * read and write directly.
 */
public abstract class TrackPlayer {
    public int pendingOperationAcks;
    public int pendingDiscontinuityReason;
    public boolean hasPendingDiscontinuity;
    public PlayerState playerState;
    public int maskingWindowIndex;
    public long maskingWindowPositionMs;
    /**
     * Final and created empty with each player, so the list object itself is never replaced, only
     * its contents.
     */
    public final List mediaSourceHolders = new ArrayList();
    public PeriodWindow period;

    public abstract int currentWindowIndex();

    /**
     * operationAcks, positionDiscontinuity and discontinuityReason take the same shapes as
     * pendingOperationAcks, hasPendingDiscontinuity and pendingDiscontinuityReason above.
     */
    public abstract void updatePlayerState(PlayerState state, int operationAcks, boolean positionDiscontinuity, int discontinuityReason, long discontinuityWindowStartPositionUs, int oldWindowIndex);

    public abstract void prepare();

    public abstract void setTrackEnabled(int index, boolean enabled);

    public abstract long getCurrentPosition();

    public abstract void seekRelative(long position, long offset);

    public abstract List getAudioTracks();

    public abstract List getVideoTracks();
}
