/*
 * Builds track-selection settings in one of two ways: with every boolean option on and empty
 * collections, or as a copy of an existing TrackParameters. The copying constructor calls setFrom
 * first, then copies the seven booleans, the per-key override maps and the disabled-renderer
 * flags. registerRequest and resetState then edit the inherited overrides by type.
 */
package unnamed;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import java.util.HashMap;
import java.util.Map;

public final class SessionConfig extends SelectionParametersBuilder {
    public final SparseArray entriesByKey;
    public final SparseBooleanArray flags;
    public final boolean preferHighBitrate;
    public final boolean allowVideoMixed;
    public final boolean allowAudioMixed;
    public final boolean forceHighestSupported;
    public final boolean exceedRendererCaps;
    public final boolean allowVideoNonSeamless;
    public final boolean allowAudioNonSeamless;

    public SessionConfig(TrackParameters params) {
        super(0);

        setFrom(params);
        preferHighBitrate = params.preferHighBitrate;
        allowVideoMixed = params.allowVideoMixed;
        allowAudioMixed = params.allowAudioMixed;
        forceHighestSupported = params.forceHighestSupported;
        exceedRendererCaps = params.exceedRendererCaps;
        allowVideoNonSeamless = params.allowVideoNonSeamless;
        allowAudioNonSeamless = params.allowAudioNonSeamless;

        // Deep copy: every per-key map is copied so the builder does not share state with the source.
        SparseArray source = params.groupOverrides;
        SparseArray copy = new SparseArray();
        int i = 0;
        int length = source.size();
        while (i < length) {
            // Each value is copied into a new HashMap, so a value that is not a Map fails here
            // with ClassCastException.
            copy.put(source.keyAt(i), new HashMap((Map) source.valueAt(i)));
            ++i;
        }
        entriesByKey = copy;
        // The clone keeps later edits to flags from reaching params.disabledRenderers.
        flags = params.disabledRenderers.clone();
    }

    public final void resetState() {
        // Calls clearOverridesOfType with the fixed type 2, the same call that registerRequest
        // makes with a request's own type.
        super.clearOverridesOfType(2);
    }

    public final void registerRequest(TrackOverride request) {
        // Overrides of the request group's type are cleared before the request is stored under its
        // group key.
        super.clearOverridesOfType(request.group.type);
        overrides.put(request.group, request);
    }

    public SessionConfig() {
        entriesByKey = new SparseArray();
        flags = new SparseBooleanArray();
        preferHighBitrate = true;
        allowVideoMixed = true;
        allowAudioMixed = true;
        forceHighestSupported = true;
        exceedRendererCaps = true;
        allowVideoNonSeamless = true;
        allowAudioNonSeamless = true;
    }
}
