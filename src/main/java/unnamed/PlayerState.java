/*
 * Immutable snapshot of a player's state, except for four volatile position fields that can be
 * written in place. Each with... method builds a new snapshot that copies every field and replaces
 * only the named ones, so callers swap whole snapshots instead of editing them. createIdle
 * supplies the starting snapshot. isPlaying and getEstimatedPositionUs work together to
 * extrapolate the current position from the last recorded position and its timestamp while
 * playback runs, and copyWithEstimatedPosition freezes that estimate into a fresh snapshot.
 */
package unnamed;

import android.os.SystemClock;

import java.util.List;

public final class PlayerState {
    /**
     * Shared period id for states with no real period; createIdle uses it for both the playing and
     * the loading period.
     */
    public static final MediaPeriodId PLACEHOLDER_PERIOD_ID;
    public final Timeline timeline;
    public final MediaPeriodId periodId;
    /**
     * Filled from the contentPositionUs argument of withNewPosition; createIdle stores the
     * sentinel -9223372036854775807L here.
     */
    public final long requestedContentPositionUs;
    public final long discontinuityStartPositionUs;
    public final int playbackState;
    public final PlaybackException playbackError;
    public final boolean isLoading;
    public final TrackSelectorResult trackSelectorResult;
    public final TrackSelector trackSelector;
    public final List staticMetadata;
    public final MediaPeriodId loadingMediaPeriodId;
    public final boolean playWhenReady;
    public final int playWhenReadyChangeReason;
    public final int playbackSuppressionReason;
    public final PlaybackParameters playbackParameters;
    /**
     * The four volatile fields are the only non-final ones; getEstimatedPositionUs treats a
     * changed positionUpdateTimeMs as the sign that positionUs was rewritten, so the two must be
     * written as a pair.
     */
    public volatile long bufferedPositionUs;
    public volatile long totalBufferedDurationUs;
    public volatile long positionUs;
    /**
     * Taken from SystemClock.elapsedRealtime(), the same clock getEstimatedPositionUs subtracts
     * from, which keeps counting through deep sleep.
     */
    public volatile long positionUpdateTimeMs;
    public final boolean sleepingForOffload;

    /**
     * Stores every argument as given with no checks, so the list, timeline and other objects are
     * shared with the caller and with every copy the with... methods make.
     */
    public PlayerState(Timeline timeline, MediaPeriodId periodId, long requestedContentPositionUs, long discontinuityStartPositionUs, int playbackState, PlaybackException playbackError, boolean isLoading, TrackSelectorResult trackSelectorResult, TrackSelector trackSelector, List staticMetadata, MediaPeriodId loadingMediaPeriodId, boolean playWhenReady, int playWhenReadyChangeReason, int playbackSuppressionReason, PlaybackParameters playbackParameters, long bufferedPositionUs, long totalBufferedDurationUs, long positionUs, long positionUpdateTimeMs, boolean sleepingForOffload) {
        this.timeline = timeline;
        this.periodId = periodId;
        this.requestedContentPositionUs = requestedContentPositionUs;
        this.discontinuityStartPositionUs = discontinuityStartPositionUs;
        this.playbackState = playbackState;
        this.playbackError = playbackError;
        this.isLoading = isLoading;
        this.trackSelectorResult = trackSelectorResult;
        this.trackSelector = trackSelector;
        this.staticMetadata = staticMetadata;
        this.loadingMediaPeriodId = loadingMediaPeriodId;
        this.playWhenReady = playWhenReady;
        this.playWhenReadyChangeReason = playWhenReadyChangeReason;
        this.playbackSuppressionReason = playbackSuppressionReason;
        this.playbackParameters = playbackParameters;
        this.bufferedPositionUs = bufferedPositionUs;
        this.totalBufferedDurationUs = totalBufferedDurationUs;
        this.positionUs = positionUs;
        this.positionUpdateTimeMs = positionUpdateTimeMs;
        this.sleepingForOffload = sleepingForOffload;
    }

    /**
     * Only the track selector comes from the caller: the timeline is empty, both period ids are
     * the placeholder, the requested position is the sentinel, playback state is 1, change reason
     * 1, suppression 0, there is no error, and all positions and the timestamp are 0.
     */
    public static PlayerState createIdle(TrackSelector trackSelector) {
        SeqIterator emptyIterator = ImmutableSeq.EMPTY_ITERATOR;
        return new PlayerState(Timeline.EMPTY, PLACEHOLDER_PERIOD_ID, -9223372036854775807L, 0L, 1, null, false, TrackSelectorResult.EMPTY, trackSelector, FocusList.EMPTY, PLACEHOLDER_PERIOD_ID, false, 1, 0, PlaybackParameters.DEFAULT, 0L, 0L, 0L, 0L, false);
    }

    /**
     * positionUs becomes getEstimatedPositionUs() and the timestamp becomes now, so later
     * estimates extrapolate from this point; when not playing the position is kept and only the
     * timestamp moves.
     */
    public final PlayerState copyWithEstimatedPosition() {
        return new PlayerState(this.timeline, this.periodId, this.requestedContentPositionUs, this.discontinuityStartPositionUs, this.playbackState, this.playbackError, this.isLoading, this.trackSelectorResult, this.trackSelector, this.staticMetadata, this.loadingMediaPeriodId, this.playWhenReady, this.playWhenReadyChangeReason, this.playbackSuppressionReason, this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, getEstimatedPositionUs(), SystemClock.elapsedRealtime(), this.sleepingForOffload);
    }

    public final PlayerState withIsLoading(boolean isLoading) {
        return new PlayerState(this.timeline, this.periodId, this.requestedContentPositionUs, this.discontinuityStartPositionUs, this.playbackState, this.playbackError, isLoading, this.trackSelectorResult, this.trackSelector, this.staticMetadata, this.loadingMediaPeriodId, this.playWhenReady, this.playWhenReadyChangeReason, this.playbackSuppressionReason, this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.positionUpdateTimeMs, this.sleepingForOffload);
    }

    public final PlayerState withLoadingMediaPeriodId(MediaPeriodId loadingMediaPeriodId) {
        return new PlayerState(this.timeline, this.periodId, this.requestedContentPositionUs, this.discontinuityStartPositionUs, this.playbackState, this.playbackError, this.isLoading, this.trackSelectorResult, this.trackSelector, this.staticMetadata, loadingMediaPeriodId, this.playWhenReady, this.playWhenReadyChangeReason, this.playbackSuppressionReason, this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.positionUpdateTimeMs, this.sleepingForOffload);
    }

    /**
     * Replaces the period, playing position, requested content position (from contentPositionUs),
     * discontinuity start, total buffered duration, track selection and metadata, and stamps the
     * update time as now; bufferedPositionUs is carried over unchanged.
     */
    public final PlayerState withNewPosition(MediaPeriodId periodId, long positionUs, long contentPositionUs, long discontinuityStartPositionUs, long totalBufferedDurationUs, TrackSelectorResult trackSelectorResult, TrackSelector trackSelector, List staticMetadata) {
        return new PlayerState(this.timeline, periodId, contentPositionUs, discontinuityStartPositionUs, this.playbackState, this.playbackError, this.isLoading, trackSelectorResult, trackSelector, staticMetadata, this.loadingMediaPeriodId, this.playWhenReady, this.playWhenReadyChangeReason, this.playbackSuppressionReason, this.playbackParameters, this.bufferedPositionUs, totalBufferedDurationUs, positionUs, SystemClock.elapsedRealtime(), this.sleepingForOffload);
    }

    /**
     * The argument order differs from the constructor's: both reasons come first, then the flag.
     */
    public final PlayerState withPlayWhenReady(int playWhenReadyChangeReason, int playbackSuppressionReason, boolean playWhenReady) {
        return new PlayerState(this.timeline, this.periodId, this.requestedContentPositionUs, this.discontinuityStartPositionUs, this.playbackState, this.playbackError, this.isLoading, this.trackSelectorResult, this.trackSelector, this.staticMetadata, this.loadingMediaPeriodId, playWhenReady, playWhenReadyChangeReason, playbackSuppressionReason, this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.positionUpdateTimeMs, this.sleepingForOffload);
    }

    public final PlayerState withPlaybackError(PlaybackException playbackError) {
        return new PlayerState(this.timeline, this.periodId, this.requestedContentPositionUs, this.discontinuityStartPositionUs, this.playbackState, playbackError, this.isLoading, this.trackSelectorResult, this.trackSelector, this.staticMetadata, this.loadingMediaPeriodId, this.playWhenReady, this.playWhenReadyChangeReason, this.playbackSuppressionReason, this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.positionUpdateTimeMs, this.sleepingForOffload);
    }

    public final PlayerState withPlaybackParameters(PlaybackParameters playbackParameters) {
        return new PlayerState(this.timeline, this.periodId, this.requestedContentPositionUs, this.discontinuityStartPositionUs, this.playbackState, this.playbackError, this.isLoading, this.trackSelectorResult, this.trackSelector, this.staticMetadata, this.loadingMediaPeriodId, this.playWhenReady, this.playWhenReadyChangeReason, this.playbackSuppressionReason, playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.positionUpdateTimeMs, this.sleepingForOffload);
    }

    public final PlayerState withPlaybackState(int playbackState) {
        return new PlayerState(this.timeline, this.periodId, this.requestedContentPositionUs, this.discontinuityStartPositionUs, playbackState, this.playbackError, this.isLoading, this.trackSelectorResult, this.trackSelector, this.staticMetadata, this.loadingMediaPeriodId, this.playWhenReady, this.playWhenReadyChangeReason, this.playbackSuppressionReason, this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.positionUpdateTimeMs, this.sleepingForOffload);
    }

    /**
     * Only sleepingForOffload changes; positions and timestamp are carried over.
     */
    public final PlayerState withSleeping(boolean newSleeping) {
        return new PlayerState(this.timeline, this.periodId, this.requestedContentPositionUs, this.discontinuityStartPositionUs, this.playbackState, this.playbackError, this.isLoading, this.trackSelectorResult, this.trackSelector, this.staticMetadata, this.loadingMediaPeriodId, this.playWhenReady, this.playWhenReadyChangeReason, this.playbackSuppressionReason, this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.positionUpdateTimeMs, newSleeping);
    }

    public final PlayerState withTimeline(Timeline timeline) {
        return new PlayerState(timeline, this.periodId, this.requestedContentPositionUs, this.discontinuityStartPositionUs, this.playbackState, this.playbackError, this.isLoading, this.trackSelectorResult, this.trackSelector, this.staticMetadata, this.loadingMediaPeriodId, this.playWhenReady, this.playWhenReadyChangeReason, this.playbackSuppressionReason, this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.positionUpdateTimeMs, this.sleepingForOffload);
    }

    /**
     * A state that is not playing does not advance, so the stored position is returned as is.
     */
    public final long getEstimatedPositionUs() {
        if (!isPlaying()) {
            return this.positionUs;
        }
        // Re-read until both volatile values belong to the same update.
        long updateTimeMs = this.positionUpdateTimeMs;
        long position = this.positionUs;
        while (updateTimeMs != this.positionUpdateTimeMs) {
            updateTimeMs = this.positionUpdateTimeMs;
            position = this.positionUs;
        }
        // Elapsed time is scaled by playback speed before it is added, e.g. 1000 ms elapsed at
        // speed 1.5 adds 1500 to usToMs(position), and msToUs converts the sum back; a speed of 0
        // leaves the position where it was.
        long elapsedMs = SystemClock.elapsedRealtime() - updateTimeMs;
        return ParcelConstants.msToUs(ParcelConstants.usToMs(position) + (long) (elapsedMs * this.playbackParameters.speed));
    }

    /**
     * True only when playback state is 3, playWhenReady is set and the suppression reason is 0;
     * any other combination freezes the estimated position.
     */
    public final boolean isPlaying() {
        return this.playbackState == 3 && this.playWhenReady && this.playbackSuppressionReason == 0;
    }

    static {
        // A fresh Object that no other code holds, so no real period can share the placeholder's
        // uid.
        Object obj = new Object();
        PLACEHOLDER_PERIOD_ID = new MediaPeriodId(obj);
    }
}
