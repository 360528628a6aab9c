/*
 * Raises a stored bottom inset so it covers the window's caption bar, using the caption-bar
 * bounding rectangles from the activity's root window insets.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.Window;
import android.view.WindowInsets;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class CaptionBarInsets {
    public static void applyCaptionBarInsets(Context context, InsetsHolder insets) {
        Window window;
        Activity activity = ContextUtils.findActivity(context);
        // With no activity, window or root insets, the list is empty and insets.bottom stays as it
        // was.
        WindowInsets rootWindowInsets = (activity == null || (window = activity.getWindow()) == null) ? null : window.getDecorView().getRootWindowInsets();
        List rects = rootWindowInsets == null ? Collections.EMPTY_LIST : rootWindowInsets.getBoundingRects(WindowInsets.Type.captionBar());
        int i = insets.bottom;
        Iterator it = rects.iterator();
        while (it.hasNext()) {
            // Keeps the largest bottom and never lowers it: a bottom of 0 with rects ending at 32
            // and 48 gives 48.
            i = Math.max(i, ((Rect) it.next()).bottom);
        }
        insets.bottom = i;
    }
}
