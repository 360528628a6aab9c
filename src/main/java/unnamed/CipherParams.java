// A named candidate that can be checked for compatibility with and support of an app.
package unnamed;

import android.content.Context;

public abstract class CipherParams {
    public String name;

    public abstract boolean isCompatible(Context context, AppInfo appInfo, boolean strict);

    public abstract boolean supports(AppInfo appInfo);
}
