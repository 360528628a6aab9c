// Finds the Activity behind a Context by unwrapping ContextWrappers.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public final class ContextUtils {
    public static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    // Context a + b: b's elements win; an empty side gives the other (foldCopies' simple case).
    public static ExecutionContext merge(ExecutionContext a, ExecutionContext b, boolean newCoroutine) {
        return b == EmptyContext.INSTANCE ? a : b;
    }
}
