/*
 * Holds track-selection settings on top of the superclass: seven boolean flags, a sparse array of
 * per-key override maps and a sparse set of disabled renderer indices, all read once from a
 * SessionConfig in the constructor. Equality compares the flags first, then the disabled-renderer
 * keys, then each override map entry by entry. The hash covers only the superclass hash and the
 * flags. The command handler builds one from a SessionConfig after resetting that builder.
 */
package unnamed;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Immutable selection parameters with extra boolean flags, per-renderer override maps
 * and a set of disabled renderers.
 */
public final class TrackParameters extends SelectionParameters {

    /**
     * Static initializers run in textual order, so this default instance, built from a fresh
     * SessionConfig, exists before the ParcelConstants read below happens.
     */
    public static final TrackParameters DEFAULT =
        new TrackParameters(new SessionConfig());

    static {
        // Reading the field forces ParcelConstants's class initialization.
        final String unused = ParcelConstants.DEVICE_INFO;
    }

    public final boolean exceedRendererCaps;
    public final boolean preferHighBitrate;
    public final boolean allowVideoMixed;
    public final boolean allowVideoNonSeamless;
    public final boolean allowAudioMixed;
    public final boolean allowAudioNonSeamless;
    /**
     * Each value must be a Map, since equals casts every entry to Map; the constructor stores the
     * builder's own array object here.
     */
    public final SparseArray groupOverrides;
    public final boolean forceHighestSupported;
    /**
     * Only keys matter to equals, so a renderer mapped to false still counts as present.
     */
    public final SparseBooleanArray disabledRenderers;

    public TrackParameters(final SessionConfig builder) {
        super(builder);
        this.exceedRendererCaps = builder.exceedRendererCaps;
        this.preferHighBitrate = builder.preferHighBitrate;
        this.allowVideoMixed = builder.allowVideoMixed;
        this.allowVideoNonSeamless = builder.allowVideoNonSeamless;
        this.allowAudioMixed = builder.allowAudioMixed;
        this.allowAudioNonSeamless = builder.allowAudioNonSeamless;
        this.groupOverrides = builder.entriesByKey;
        this.forceHighestSupported = builder.forceHighestSupported;
        this.disabledRenderers = builder.flags;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && getClass() == obj.getClass() && super.equals(obj)) {
            final TrackParameters parameters = (TrackParameters) obj;
            // The cheap flag comparisons run first, so a mismatch returns before any sparse-array
            // walk.
            if (!(
                this.preferHighBitrate == parameters.preferHighBitrate &&
                this.allowVideoMixed == parameters.allowVideoMixed &&
                this.allowAudioMixed == parameters.allowAudioMixed &&
                this.forceHighestSupported == parameters.forceHighestSupported &&
                this.exceedRendererCaps == parameters.exceedRendererCaps &&
                this.allowVideoNonSeamless == parameters.allowVideoNonSeamless &&
                this.allowAudioNonSeamless == parameters.allowAudioNonSeamless
            )) {
                return false;
            }

            // Disabled renderers: only the keys are compared.
            final SparseBooleanArray otherRenderers = parameters.disabledRenderers;
            final int rendererCount = this.disabledRenderers.size();
            // Equal sizes plus every key of this array being found in the other means the key sets
            // match, e.g. {2,5} against {2,5} passes while {2,5} against {2,7} fails on key 5.
            if (otherRenderers.size() != rendererCount) {
                return false;
            }
            for (int index = 0; index < rendererCount; index++) {
                if (otherRenderers.indexOfKey(this.disabledRenderers.keyAt(index)) < 0) {
                    return false;
                }
            }

            // Overrides: same keys, and equal maps under each key.
            final SparseArray otherOverrides = parameters.groupOverrides;
            final int overrideCount = this.groupOverrides.size();
            if (otherOverrides.size() != overrideCount) {
                return false;
            }
            for (int index = 0; index < overrideCount; index++) {
                // Keys are looked up rather than compared by position, and the value at the found
                // index is the other side's map for that key.
                final int index2 = otherOverrides.indexOfKey(this.groupOverrides.keyAt(index));
                if (index2 < 0) {
                    return false;
                }
                final Map map = (Map) this.groupOverrides.valueAt(index);
                final Map otherMap = (Map) otherOverrides.valueAt(index2);
                final int size = map.size();
                if (otherMap.size() != size) {
                    return false;
                }
                for (final Map.Entry entry : ((Set<Map.Entry>) map.entrySet())) {
                    final Object key = entry.getKey();
                    // The containsKey check keeps a null value from matching a missing key, since
                    // get returns null in both cases.
                    if (!otherMap.containsKey(key) || !Objects.equals(entry.getValue(), otherMap.get(key))) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Disabled renderers and override maps are left out, which cannot make equal instances
        // hash differently; instances differing only there collide. Each true flag adds 1 before
        // its multiplier, so with every flag false the result depends only on super.hashCode().
        return ((((((((super.hashCode() + 31) * 31 + (this.exceedRendererCaps ? 1 : 0)) * 961
            + (this.preferHighBitrate ? 1 : 0)) * 961 + (this.allowVideoMixed ? 1 : 0)) * 28629151
            + (this.allowVideoNonSeamless ? 1 : 0)) * 31 + (this.allowAudioMixed ? 1 : 0)) * 31
            + (this.allowAudioNonSeamless ? 1 : 0)) * 961 + (this.forceHighestSupported ? 1 : 0)) * 31;
    }
}
