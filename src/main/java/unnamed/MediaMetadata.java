// Media metadata of the current item, handed to PlayerEventListener.onMediaMetadataChanged.
package unnamed;

public final class MediaMetadata {
}
