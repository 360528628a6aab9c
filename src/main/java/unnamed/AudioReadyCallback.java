// Told once the shared AudioManager is set.
package unnamed;

public interface AudioReadyCallback {
    void onReady();
}
