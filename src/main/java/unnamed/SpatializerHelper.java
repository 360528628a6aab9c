/*
 * Wraps the platform Spatializer to tell whether a track's audio format can be spatialized and to
 * pass spatializer state changes on to a track selector. The constructor either wires everything
 * up or leaves every field null when there is no context or spatialization is turned off, and
 * release then does nothing. When active, the listener is registered through a Handler on the
 * constructing thread's Looper. Release unregisters it and drops that handler's pending callbacks.
 */
package unnamed;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.Spatializer;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import java.util.Objects;

public final class SpatializerHelper {

  public final Spatializer spatializer;
  public final @Nullable SpatializerStateListener listener;
  public final boolean immersiveAudioEnabled;
  @Nullable public final Handler handler;

  public SpatializerHelper(
      @Nullable Context context,
      final TrackSelectorHost trackSelector,
      @Nullable Boolean spatializationDisabled) {
    AudioManager audioManager = context == null ? null : AudioServices.getAudioManager(context);

    if (audioManager == null || (spatializationDisabled != null && spatializationDisabled)) {
      this.spatializer = null;
      this.immersiveAudioEnabled = false;
      this.handler = null;
      this.listener = null;
      return;
    }

    this.spatializer = audioManager.getSpatializer();
    this.immersiveAudioEnabled = spatializer.getImmersiveAudioLevel() != Spatializer.SPATIALIZER_IMMERSIVE_LEVEL_NONE;
    this.listener = new SpatializerStateListener(trackSelector);

    // Looper.myLooper() is null on a thread without a looper, so construction with an audio
    // manager must run on a looper thread or requireNonNull throws.
    Handler handler = new Handler(Objects.requireNonNull(Looper.myLooper()));
    this.handler = handler;
    spatializer.addOnSpatializerStateChangedListener(new HandlerDispatcher(handler, (byte) 0), listener);
  }

  public void release() {
    if (spatializer == null || listener == null || handler == null) {
      return;
    }

    spatializer.removeOnSpatializerStateChangedListener(listener);
    handler.removeCallbacksAndMessages(null);
  }

  public boolean canBeSpatialized(AudioAttributesSpec audioAttributes, AppInfo playbackFormat) {
    String mimeType = playbackFormat.sampleMimeType;
    int channelCount = playbackFormat.channelCount;
    // Some formats have their channel count adjusted before the mask lookup: eac3-joc with 16
    // becomes 12, iamf with an unknown count (-1) becomes 6, and ac4 with 18 or 21 becomes 24.
    if (Objects.equals(mimeType, "audio/eac3-joc")) {
      if (channelCount == 16) {
        channelCount = 12;
      }
    } else if (Objects.equals(mimeType, "audio/iamf")) {
      if (channelCount == -1) {
        channelCount = 6;
      }
    } else if (Objects.equals(mimeType, "audio/ac4") && (channelCount == 18 || channelCount == 21)) {
      channelCount = 24;
    }

    int channelConfig = ParcelConstants.getChannelMask(channelCount);
    // A count with no channel mask gives false without asking the platform.
    if (channelConfig == 0) {
      return false;
    }

    AudioFormat.Builder builder = new AudioFormat.Builder().setEncoding(AudioFormat.ENCODING_PCM_16BIT)
        .setChannelMask(channelConfig);
    int sampleRate = playbackFormat.sampleRate;
    if (sampleRate != -1) {
      builder.setSampleRate(sampleRate);
    }
    return spatializer.canBeSpatialized(audioAttributes.toPlatform(), builder.build());
  }

  public boolean isAvailable() {
    return spatializer.isAvailable();
  }

  public boolean isEnabled() {
    return spatializer.isEnabled();
  }
}
