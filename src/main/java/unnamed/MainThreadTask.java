// Main-thread task: kind 2 tells every attached push channel that the push state changed.
package unnamed;

import java.util.ArrayList;

public final class MainThreadTask implements Runnable {
    public final byte kind;

    public MainThreadTask(byte kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        ArrayList<Object> channels;
        synchronized (MobilePushManager.instance) {
            channels = new ArrayList<>(MobilePushManager.owners.values());
        }
        for (Object channel : channels) {
            ((MethodChannel) channel).invokeMethod("stateChanged", null, null);
        }
    }
}
