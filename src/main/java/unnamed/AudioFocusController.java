/*
 * Keeps a byte-sized focus state and a volume multiplier for playback, and builds, requests and
 * abandons one focus request through the AudioManager taken from its provider. requestFocus picks
 * its path from the focus type, the focusRequested flag and the createNewRequest argument. It
 * moves the state to 2 when the request is granted and to 1 when it is refused. setFocusState sets
 * the volume to 0.2 in state 4 and to 1.0 in any other state, and notifies the listener only when
 * that volume changes.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import java.io.Serializable;
import java.util.Objects;

public final class AudioFocusController {
    public final ManagerProvider audioManager;
    public final Handler handler;
    /**
     * While this is false, every requestFocus call abandons focus and resets the state to 0.
     */
    public boolean focusRequested;
    public byte focusState;
    public FocusParams focusParams;
    public FocusRequest focusRequest;
    /**
     * 1.0 normally and 0.2 while the state is 4. Only a change between the two notifies the
     * listener.
     */
    public float duckVolume = 1.0F;
    public FocusListener listener;

    public AudioFocusController(Context context, Looper looper, FocusListener l) {
        ContextAudioSource source = new ContextAudioSource(context, (byte) 0);
        // The serializable wrapper is used when the source itself is serializable.
        audioManager = (Object) source instanceof Serializable
                ? new SerializableProviderWrapper(source)
                : new ProviderWrapper(source);
        listener = l;
        handler = new Handler(looper);
        focusState = 0;
    }

    public void abandonFocus() {
        // Focus is abandoned only when the state is neither 0 nor 1 and a request has already been
        // built.
        if (focusState != 1
                && focusState != 0
                && focusRequest != null) {
            AudioFocusHelper.abandonRequest((AudioManager) audioManager.get(), focusRequest);
        }
    }

    public void setFocusState(int state) {
        if (focusState != state) {
            focusState = (byte) state;
            // For example, moving from state 2 to 4 changes the volume from 1.0 to 0.2 and
            // dispatches 34, while moving from 3 to 2 keeps 1.0 and dispatches nothing.
            float newVolume = state == 4 ? 0.2F : 1.0F;
            if (duckVolume != newVolume) {
                duckVolume = newVolume;
                FocusListener l = listener;
                if (l != null) {
                    l.controller.dispatch(34);
                }
            }
        }
    }

    public int requestFocus(int focusType, boolean createNewRequest) {
        // Type 1, or focus not wanted: drop any held focus, reset the state and report 1.
        if (focusType == 1 || !focusRequested) {
            abandonFocus();
            setFocusState(0);
            return 1;
        } else if (createNewRequest) {
            // State 2 means focus was granted, so no new request is made and the result is 1.
            if (focusState != 2) {
                FocusRequest requestToBuild = focusRequest;
                // The request is built once and kept in focusRequest, so later calls reuse it.
                if (requestToBuild == null) {
                    FocusRequestBuilder builder;
                    if (requestToBuild == null) {
                        builder = new FocusRequestBuilder((byte) 1);
                        builder.gain = focusRequested;
                    } else {
                        builder = new FocusRequestBuilder((byte) 1);
                        builder.gain = requestToBuild.gain;
                    }
                    boolean isPriority = focusParams != null && focusParams.type == 1;
                    FocusParams params = focusParams;
                    // focusParams must be set before the first request is built, or this check
                    // throws.
                    Objects.requireNonNull(params);
                    focusRequest = new FocusRequest(
                            builder.gain ? 1 : 0,
                            new FocusChangeListener(this, (byte) 0),
                            handler,
                            params,
                            isPriority);
                }
                // Granted gives state 2 and result 1; any other reply gives state 1 and result -1.
                if (AudioFocusHelper.requestAudioFocus((AudioManager) audioManager.get(), focusRequest) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    setFocusState(2);
                    return 1;
                }
                setFocusState(1);
                return -1;
            }
            return 1;
        } else {
            // Without creating a request, the result follows the state: state 1 gives -1, state 3
            // gives 0, and any other state gives 1.
            if (focusState == 1) {
                return -1;
            } else if (focusState == 3) {
                return 0;
            } else {
                return 1;
            }
        }
    }
}
