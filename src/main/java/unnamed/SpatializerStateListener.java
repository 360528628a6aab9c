// Passes spatializer enabled/available changes on to the track selector.
package unnamed;

import android.media.Spatializer;

/**
 * Both callbacks drop the spatializer and the new flag and send the same call, so the track
 * selector only learns that some spatializer state changed.
 */
public final class SpatializerStateListener implements Spatializer.OnSpatializerStateChangedListener {
    public final TrackSelectorHost trackSelector;

    public SpatializerStateListener(TrackSelectorHost trackSelector) {
        this.trackSelector = trackSelector;
    }

    /**
     * An enabled change and an available change are handled alike; neither passes on its boolean.
     */
    @Override
    public void onSpatializerEnabledChanged(Spatializer spatializer, boolean enabled) {
        trackSelector.onSpatializerStateChanged();
    }

    @Override
    public void onSpatializerAvailableChanged(Spatializer spatializer, boolean available) {
        trackSelector.onSpatializerStateChanged();
    }
}
