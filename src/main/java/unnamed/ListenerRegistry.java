// Conversation owner behind the auto-messaging channel: while attached it forwards AutoEventBus events to Dart.
package unnamed;

import java.util.LinkedHashSet;

public final class ListenerRegistry implements AutoEventListener {
    public static final LinkedHashSet activeOwners = new LinkedHashSet();
    public BubbleCallbackRegistry channel;
    public volatile boolean attached;

    @Override
    public void onEvent(String event, Object arguments, Object extra) {
        if (attached && channel != null) {
            channel.invokeMethod(event, arguments, null);
        }
    }
}
