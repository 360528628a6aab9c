// The user's phone-use settings: the global switch and the enabled categories.
package unnamed;

import java.util.Set;

public final class ToolState {
    public final boolean phoneUseEnabled;
    public final Set enabledCategories;

    public ToolState(boolean phoneUseEnabled, Set enabledCategories) {
        this.phoneUseEnabled = phoneUseEnabled;
        this.enabledCategories = enabledCategories;
    }
}
