// Stand-in for the Flutter embedding's EventChannel sink (IncomingStreamRequestHandler.EventSinkImplementation):
// sends each event to Dart on the channel as [event], an error as [code, message, details], the end as null.
package unnamed;

import java.util.Arrays;

public class EventStreamSink implements EventSinkCallback {
    public final BinaryMessenger messenger;
    public final String name;

    public EventStreamSink(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void success(Object event) {
        messenger.send(name, Arrays.asList(event), null);
    }

    public void error(String errorCode, String errorMessage, Object errorDetails) {
        messenger.send(name, Arrays.asList(errorCode, errorMessage, errorDetails), null);
    }

    public void endOfStream() {
        messenger.send(name, null, null);
    }
}
