// Stand-in for flutter-webrtc's AnyThreadResult: a MethodResult answered on the main looper.
package com.cloudwebrtc.webrtc.utils;

import android.os.Handler;
import android.os.Looper;

import unnamed.DispatchRunnable;
import unnamed.MethodResult;

public final class AnyThreadResult implements MethodResult {
    public final MethodResult result;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public AnyThreadResult(MethodResult result) {
        this.result = result;
    }

    /**
     * Posts even when already on the main thread, where flutter-webrtc's AnyThreadResult runs the
     * call directly.
     */
    public void success(Object value) {
        handler.post(() -> deliverSuccess(this, value));
    }

    public void error(String code, String message, Object details) {
        handler.post(new DispatchRunnable(this, code, message, details, (byte) 0));
    }

    public void notImplemented() {
        handler.post(result::notImplemented);
    }

    public static void deliverError(AnyThreadResult self, String code, String message, Object details) {
        self.result.error(code, message, details);
    }

    public static void deliverSuccess(AnyThreadResult self, Object value) {
        self.result.success(value);
    }
}
