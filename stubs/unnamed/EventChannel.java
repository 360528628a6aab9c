// Stand-in for the Flutter embedding's EventChannel: Dart's "listen"/"cancel" calls on the channel
// reach the stream handler, and the sink sends events back to Dart on the same channel name.
package unnamed;

import java.util.Arrays;

public class EventChannel {
    public final BinaryMessenger messenger;
    public final String name;

    public EventChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setStreamHandler(EventStreamHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : (message, reply) -> {
            MethodCall call = (MethodCall) message;
            if (call.method.equals("listen")) {
                handler.onListen(call.arguments, new EventStreamSink(messenger, name));
                reply.reply(Arrays.asList((Object) null));
            } else if (call.method.equals("cancel")) {
                handler.onCancel(call.arguments);
                reply.reply(Arrays.asList((Object) null));
            } else {
                reply.reply(null);
            }
        });
    }
}
