// Holds the playlist tracker, whose bundles are kept by URI.
package unnamed;

import android.net.Uri;

import java.util.HashMap;

public final class TrackerHolder {
    public final Tracker tracker = new Tracker();

    public static final class Tracker {
        public final HashMap<Uri, PlaylistBundle> bundles = new HashMap<>();
    }
}
