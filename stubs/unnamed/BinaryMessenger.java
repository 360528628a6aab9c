// Stand-in for the Flutter embedding's BinaryMessenger (DartMessenger): routes each message by channel
// name to the handler set on that channel and hands the handler's reply back to the sender.
// Messages are plain Java values; a method reply is [value] for success, [code, message, details]
// for an error and null for not implemented (the envelope shape of Flutter's method codecs).
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class BinaryMessenger {
    public interface MessageHandler {
        void onMessage(Object message, Reply reply);
    }

    public interface Reply {
        void reply(Object reply);
    }

    // Handlers the platform side set (MethodChannel, EventChannel, ...), keyed by channel name.
    public final Map<String, MessageHandler> handlers = new HashMap<>();
    // Handlers the Dart side (here the runner) set for messages the platform sends.
    public final Map<String, MessageHandler> dartHandlers = new HashMap<>();

    public void setMessageHandler(String channel, MessageHandler handler) {
        if (handler == null) handlers.remove(channel); else handlers.put(channel, handler);
    }

    public void setDartMessageHandler(String channel, MessageHandler handler) {
        if (handler == null) dartHandlers.remove(channel); else dartHandlers.put(channel, handler);
    }

    // Platform -> Dart. Without a Dart handler the reply is empty, as in Flutter.
    public void send(String channel, Object message, Reply reply) {
        MessageHandler handler = dartHandlers.get(channel);
        if (handler != null) {
            handler.onMessage(message, reply != null ? reply : r -> { });
        } else if (reply != null) {
            reply.reply(null);
        }
    }

    // Dart -> platform. Without a platform handler the reply is empty (not implemented).
    public void handleMessageFromDart(String channel, Object message, Reply reply) {
        MessageHandler handler = handlers.get(channel);
        if (handler == null) {
            reply.reply(null);
        } else {
            handler.onMessage(message, reply);
        }
    }
}
