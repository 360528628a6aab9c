// Stand-in for flutter-webrtc's AnyThreadSink: an event sink whose events go out on the main looper.
package com.cloudwebrtc.webrtc.utils;

import android.os.Handler;
import android.os.Looper;

import unnamed.DispatchRunnable;
import unnamed.EventSinkCallback;

public final class AnyThreadSink implements EventSinkCallback {
    public final EventSinkCallback sink;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public AnyThreadSink(EventSinkCallback sink) {
        this.sink = sink;
    }

    /**
     * Posts even on the main thread, where flutter-webrtc's AnyThreadSink delivers directly.
     */
    public void success(Object event) {
        handler.post(() -> deliverSuccess(this, event));
    }

    public void error(String code, String message, Object details) {
        handler.post(new DispatchRunnable(this, code, message, details, (byte) 1));
    }

    public void endOfStream() {
        handler.post(sink::endOfStream);
    }

    public static void deliverSuccess(AnyThreadSink self, Object event) {
        self.sink.success(event);
    }

    public static void deliverError(AnyThreadSink self, String code, String message, Object details) {
        self.sink.error(code, message, details);
    }
}
