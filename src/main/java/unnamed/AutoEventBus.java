// The listeners AutoReplyNotifier tells when an action changes the stored state.
package unnamed;

import java.util.LinkedHashSet;

public final class AutoEventBus {
    public static final LinkedHashSet listeners = new LinkedHashSet();
}
