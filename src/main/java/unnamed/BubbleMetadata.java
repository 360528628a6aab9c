// A bubble's intent, icon and expanded height, turned into androidx BubbleMetadata when posted.
package unnamed;

import android.app.PendingIntent;

import androidx.core.app.NotificationCompat;
import androidx.core.graphics.drawable.IconCompat;

/**
 * Holds a bubble's settings and builds androidx BubbleMetadata from them. pendingIntent and icon
 * go to the builder constructor, and only one of the two height fields is applied.
 */
public final class BubbleMetadata {
    public PendingIntent pendingIntent;
    public IconCompat icon;
    public int desiredHeight;
    public int desiredHeightResId;

    public NotificationCompat.BubbleMetadata toMetadata() {
        NotificationCompat.BubbleMetadata.Builder builder = new NotificationCompat.BubbleMetadata.Builder(pendingIntent, icon);
        // A nonzero resource id wins over the pixel height. Zero counts as unset: for example,
        // resId 0 with height 600 gives setDesiredHeight(600).
        if (desiredHeightResId != 0) {
            builder.setDesiredHeightResId(desiredHeightResId);
        } else {
            builder.setDesiredHeight(desiredHeight);
        }
        return builder.build();
    }
}
