// Stand-in for the Flutter embedding's MethodChannel: a named channel on a BinaryMessenger whose
// handler answers Dart's calls, and which sends calls to Dart with invokeMethod.
package unnamed;

import java.util.Arrays;

public class BubbleCallbackRegistry {
    public final BinaryMessenger messenger;
    public final String name;

    public BubbleCallbackRegistry(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(ResultAcceptor handler) {
        messenger.setMessageHandler(name, handler == null ? null : (message, reply) -> {
            Reply result = new Reply(reply);
            try {
                handler.onMethodCall((MethodCall) message, result);
            } catch (RuntimeException e) {
                // As in Flutter, an exception from the handler is answered as an error.
                result.error("error", e.getMessage(), null);
            }
        });
    }

    public void invokeMethod(String method, Object arguments, MethodResult callback) {
        messenger.send(name, new MethodCall(method, arguments), reply -> {
            if (callback == null) return;
            if (reply == null) callback.notImplemented();
            else if (((java.util.List<?>) reply).size() == 1) callback.success(((java.util.List<?>) reply).get(0));
            else callback.error((String) ((java.util.List<?>) reply).get(0), (String) ((java.util.List<?>) reply).get(1), ((java.util.List<?>) reply).get(2));
        });
    }

    // The result handed to a handler: it turns the answer into the reply envelope.
    public static class Reply implements ChannelResult, ReplyResult {
        public final BinaryMessenger.Reply reply;

        public Reply(BinaryMessenger.Reply reply) {
            this.reply = reply;
        }

        public void success(Object result) {
            reply.reply(Arrays.asList(result));
        }

        public void error(String errorCode, String errorMessage, Object errorDetails) {
            reply.reply(Arrays.asList(errorCode, errorMessage, errorDetails));
        }

        public void notImplemented() {
            reply.reply(null);
        }
    }
}
