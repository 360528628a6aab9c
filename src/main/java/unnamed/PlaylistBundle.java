// A media playlist that loads from its URI and refreshes.
package unnamed;

import android.net.Uri;

public abstract class PlaylistBundle {
    public boolean loadPending;

    public abstract void loadPlaylist(Uri uri);

    public abstract void refresh(boolean force);
}
