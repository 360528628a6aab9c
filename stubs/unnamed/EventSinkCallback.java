// Stand-in for the Flutter embedding's EventChannel.EventSink.
package unnamed;

public interface EventSinkCallback {
    void success(Object event);

    void error(String errorCode, String errorMessage, Object errorDetails);

    void endOfStream();
}
