// Title and artist of the current media item, handed to PlayerEventListener.onMediaMetadataChanged.
package unnamed;

public final class MediaMetadata {
    public final CharSequence title;
    public final CharSequence artist;

    public MediaMetadata(CharSequence title, CharSequence artist) {
        this.title = title;
        this.artist = artist;
    }
}
