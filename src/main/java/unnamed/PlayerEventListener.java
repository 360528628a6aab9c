// Listener for player changes that MessageDispatcher.invoke forwards.
package unnamed;

/**
 * Callbacks for changes to a player's metadata, audio attributes, current item, cues and playback
 * parameters, with one method per kind of change.
 */
public interface PlayerEventListener {
    void onMediaMetadataChanged(MediaMetadata metadata);

    void onAudioAttributesChanged(AudioAttributesSpec attributes);

    void onMediaItemTransition(MediaItem item);

    void onCues(CueGroup cues);

    void onPlaybackParametersChanged(TextLayoutResult parameters);
}
