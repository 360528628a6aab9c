// Hears audio routing changes.
package unnamed;

import android.media.AudioRouting;

public interface RoutingListener extends AudioRouting.OnRoutingChangedListener {
}
