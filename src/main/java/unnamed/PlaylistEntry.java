// A playlist entry and its URI.
package unnamed;

import android.net.Uri;

public final class PlaylistEntry {
    public final Uri uri;

    public PlaylistEntry(Uri uri) {
        this.uri = uri;
    }
}
