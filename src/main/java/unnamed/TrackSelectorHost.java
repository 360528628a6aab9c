// Track selector told when the spatializer state changes.
package unnamed;

public interface TrackSelectorHost {
    void onSpatializerStateChanged();
}
