// Tells Dart, on the bubbles channel, to open an agent's chat.
package unnamed;

public final class LoadTask implements Runnable {
    public final String agentName;
    public final byte kind;

    public LoadTask(String agentName, byte kind) {
        this.agentName = agentName;
        this.kind = kind;
    }

    @Override
    public void run() {
        BubbleCallbackRegistry channel = BubbleNotifier.bubbleCallbacks;
        if (channel != null) {
            channel.invokeMethod("onBubbleOpen", MapUtils.mapOf(new KeyValue("agent", agentName)), null);
        }
    }
}
