/*
 * Packs one deferred call into a Runnable. The constructor stores a target, three arguments and a
 * type byte, and run() switches on the type to cast those four objects and hand them to the
 * matching branch. Types 0 to 6 forward to result, sink, lock or broadcast-receiver helpers. Type
 * 7 serves the "duration" and "join" voice-file calls and replies through a Handler. Types 8 to
 * 10, and every other value, forward a WebViewClient callback over a pigeon channel. Each object
 * must have the class its type's case casts it to, or run() throws ClassCastException.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Message;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.cloudwebrtc.webrtc.utils.AnyThreadResult;
import com.cloudwebrtc.webrtc.utils.AnyThreadSink;
import com.hermesagent.hermes_android.MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.unifiedpush.android.connector.internal.MessagingReceiverImpl;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(). Values 0 to 10 have their own case, and any other value,
     * negatives included, runs the default onReceivedHttpError forwarding.
     */
    public final byte type;

    /**
     * What the four objects mean depends on type: for type 7, target is the MethodCall, arg1 the
     * MainActivity, arg2 the Handler and arg3 the MethodResult.
     */
    public final Object target;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    public DispatchRunnable(Object target, Object arg1, Object arg2, Object arg3, byte type) {
        this.type = type;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                // Types 0 and 1 pass the target itself as the first argument to a static helper,
                // followed by the two strings and the untyped payload.
                AnyThreadResult.deliverError((AnyThreadResult) target, (String) arg1, (String) arg2, arg3);
                break;
            case 1:
                AnyThreadSink.deliverError((AnyThreadSink) target, (String) arg1, (String) arg2, arg3);
                break;
            case 2:
                ResourceLock.acquire((OwnerToken) target, (ResourceLock) arg1, (LargestNode) arg2, (MetadataSource) arg3);
                break;
            case 3:
                ((ResultHolder) target).result.error((String) arg1, (String) arg2, arg3);
                break;
            case 4:
                ((ReplyResult) ((ResultHolder) target).result).error((String) arg1, (String) arg2, arg3);
                break;
            case 5:
                MessagingReceiverImpl messagingReceiverImpl = (MessagingReceiverImpl) target;
                Context context = (Context) arg1;
                Intent intent = (Intent) arg2;
                BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) arg3;

                try {
                    messagingReceiverImpl.handleEvent(context, intent);
                } finally {
                    // finish() sits in the finally block so the pending broadcast is completed
                    // even when handleEvent throws; otherwise the asynchronous broadcast would
                    // stay open.
                    pendingResult.finish();
                }
                break;
            case 6:
                ResultHolder resultHolder = (ResultHolder) target;
                String code = (String) arg1;
                String message = (String) arg2;
                resultHolder.result.error(code, message, arg3);
                break;
            case 7:
                MethodCall methodCall = (MethodCall) target;
                MainActivity mainActivity = (MainActivity) arg1;
                Handler handler = (Handler) arg2;
                MethodResult result = (MethodResult) arg3;
                // Every path of this try ends in return, either after posting success or from the
                // catch, so type 7 never falls through into case 8.
                try {
                    String method = methodCall.method;
                    if (method.equals("duration")) {
                        String path = (String) methodCall.argument("path");
                        // A missing path argument becomes the empty string before validation;
                        // inputs are validated with true and the join output with false.
                        File file = JsonMethodCodec.validateDraftFile(mainActivity, path != null ? path : "", true);
                        // The duration is posted to handler as a SuccessRunnable instead of being
                        // replied here, so the MethodResult is completed on the handler's thread.
                        handler.post(new SuccessRunnable(result, JsonMethodCodec.duration(file), (byte) 2));
                        return;
                    } else if (method.equals("join")) {
                        Object paths = methodCall.argument("paths");
                        if (paths == null) {
                            // A null paths argument is replaced by EmptyListHolder.instance, so
                            // size() below is called on a list rather than on null.
                            paths = EmptyListHolder.instance;
                        }
                        List pathList = (List) paths;
                        // Exactly two inputs are accepted. With paths [a, b] both are validated,
                        // while [a] or [a, b, c] throws, and the catch turns that into an error
                        // reply.
                        if (pathList.size() != 2) {
                            throw new IllegalArgumentException("Failed requirement.");
                        }
                        // Validated files are collected in input order, which is the order
                        // concatAudioTracks receives them in.
                        ArrayList inputFiles = new ArrayList(CollectionUtils.sizeHint(pathList));
                        Iterator it = pathList.iterator();
                        while (it.hasNext()) {
                            inputFiles.add(JsonMethodCodec.validateDraftFile(mainActivity, (String) it.next(), true));
                        }
                        String output = (String) methodCall.argument("output");
                        File outputFile = JsonMethodCodec.validateDraftFile(mainActivity, output != null ? output : "", false);
                        // The output must differ from every input and must not exist yet.
                        boolean valid = true;
                        if (!inputFiles.isEmpty()) {
                            Iterator it2 = inputFiles.iterator();
                            while (it2.hasNext()) {
                                if (StringUtils2.areEqual((File) it2.next(), outputFile)) {
                                    valid = false;
                                }
                            }
                        }
                        if (!valid) {
                            throw new IllegalArgumentException("Failed requirement.");
                        }
                        if (outputFile.exists()) {
                            valid = false;
                        }
                        if (!valid) {
                            throw new IllegalArgumentException("Failed requirement.");
                        }
                        // Runs only after both checks pass; an exception thrown while
                        // concatenating is caught below and answered like a failed requirement.
                        JsonMethodCodec.concatAudioTracks(inputFiles, outputFile);
                        handler.post(new SuccessRunnable(result, Boolean.TRUE, (byte) 2));
                        return;
                    } else {
                        // Any other method name ends in the same error reply as a validation
                        // failure.
                        throw new IllegalArgumentException("Unsupported voice operation");
                    }
                } catch (Exception e) {
                    // Every exception from this branch, including the IllegalArgumentExceptions
                    // above, is answered by one ErrorRunnable posted to handler; the exception
                    // itself is not passed along.
                    handler.post(new ErrorRunnable(result, (byte) 4));
                    return;
                }
            case 8:
                WebViewClientHolder client = (WebViewClientHolder) target;
                WebView webView = (WebView) arg1;
                Message message1 = (Message) arg2;
                Message message2 = (Message) arg3;
                WebViewClientPigeon pigeonApi = client.client;
                // Each WebViewClient case builds a ReplyCallback with its own type byte and wraps
                // it in the reply handler given to send.
                ReplyCallback callback = new ReplyCallback((byte) 17);
                pigeonApi.getClass();
                // These getClass calls throw NullPointerException on a null value, so a null
                // webView or message stops the call before anything is sent.
                webView.getClass();
                message1.getClass();
                message2.getClass();
                InstanceState pigeonRegistrar = pigeonApi.state;
                pigeonRegistrar.getClass();
                Object[] objArray;
                // The callback is forwarded only when client is registered in the instance
                // manager; otherwise nothing is sent on the channel.
                if (!((InstanceManager) pigeonRegistrar.instanceManager).contains(client)) {
                    new FlutterError("missing-instance-error", "Callback to `WebViewClient.onFormResubmission` failed because native instance was not in the instance manager.", "");
                    return;
                } else {
                    BinaryMessenger binaryMessenger = (BinaryMessenger) pigeonRegistrar.messenger;
                    MessageCodec codec = pigeonRegistrar.codec();
                    // The channel name identifies the onFormResubmission handler on the other side
                    // of the messenger, so it must stay in step with that side.
                    ResourceLock resourceLock = new ResourceLock(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onFormResubmission", codec, null);
                    // Arguments go out as a four-element list in the fixed order client, webView,
                    // then the two messages.
                    objArray = new Object[4];
                    objArray[0] = client;
                    objArray[1] = webView;
                    objArray[2] = message1;
                    objArray[3] = message2;
                    // The reply goes to an ErrorLog wrapper around callback with type 4; the other
                    // WebViewClient cases use types 5 and 1, and an HttpCallback with 24.
                    resourceLock.send(ArrayUtils.asList(objArray), new ErrorLog(callback, (byte) 4));
                    return;
                }
            case 9:
                client = (WebViewClientHolder) target;
                webView = (WebView) arg1;
                SslErrorHandler errorHandler = (SslErrorHandler) arg2;
                SslError error = (SslError) arg3;
                pigeonApi = client.client;
                callback = new ReplyCallback((byte) 20);
                pigeonApi.getClass();
                webView.getClass();
                errorHandler.getClass();
                error.getClass();
                pigeonRegistrar = pigeonApi.state;
                pigeonRegistrar.getClass();
                if (!((InstanceManager) pigeonRegistrar.instanceManager).contains(client)) {
                    new FlutterError("missing-instance-error", "Callback to `WebViewClient.onReceivedSslError` failed because native instance was not in the instance manager.", "");
                    return;
                } else {
                    BinaryMessenger binaryMessenger2 = (BinaryMessenger) pigeonRegistrar.messenger;
                    MessageCodec codec = pigeonRegistrar.codec();
                    // Same pattern as case 8, with onReceivedSslError as the channel and the
                    // SslErrorHandler and SslError as the last two list items.
                    ResourceLock resourceLock = new ResourceLock(binaryMessenger2, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedSslError", codec, null);
                    objArray = new Object[4];
                    objArray[0] = client;
                    objArray[1] = webView;
                    objArray[2] = errorHandler;
                    objArray[3] = error;
                    resourceLock.send(ArrayUtils.asList(objArray), new ErrorLog(callback, (byte) 5));
                    return;
                }
            case 10:
                client = (WebViewClientHolder) target;
                webView = (WebView) arg1;
                WebResourceRequest request = (WebResourceRequest) arg2;
                WebResourceError error2 = (WebResourceError) arg3;
                pigeonApi = client.client;
                callback = new ReplyCallback((byte) 27);
                pigeonApi.getClass();
                webView.getClass();
                request.getClass();
                error2.getClass();
                pigeonRegistrar = pigeonApi.state;
                pigeonRegistrar.getClass();
                if (!((InstanceManager) pigeonRegistrar.instanceManager).contains(client)) {
                    new FlutterError("missing-instance-error", "Callback to `WebViewClient.onReceivedRequestError` failed because native instance was not in the instance manager.", "");
                    return;
                } else {
                    BinaryMessenger binaryMessenger3 = (BinaryMessenger) pigeonRegistrar.messenger;
                    MessageCodec codec = pigeonRegistrar.codec();
                    // Same pattern again, with the failing WebResourceRequest and its
                    // WebResourceError as the last two list items.
                    ResourceLock resourceLock = new ResourceLock(binaryMessenger3, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedRequestError", codec, null);
                    objArray = new Object[4];
                    objArray[0] = client;
                    objArray[1] = webView;
                    objArray[2] = request;
                    objArray[3] = error2;
                    resourceLock.send(ArrayUtils.asList(objArray), new ErrorLog(callback, (byte) 1));
                    return;
                }
            default:
                // Reached for type 11 and any other unlisted value, so its args must then be a
                // WebResourceRequest and a WebResourceResponse.
                client = (WebViewClientHolder) target;
                webView = (WebView) arg1;
                WebResourceRequest request2 = (WebResourceRequest) arg2;
                WebResourceResponse response = (WebResourceResponse) arg3;
                pigeonApi = client.client;
                callback = new ReplyCallback((byte) 18);
                pigeonApi.getClass();
                webView.getClass();
                request2.getClass();
                response.getClass();
                pigeonRegistrar = pigeonApi.state;
                pigeonRegistrar.getClass();
                if (!((InstanceManager) pigeonRegistrar.instanceManager).contains(client)) {
                    new FlutterError("missing-instance-error", "Callback to `WebViewClient.onReceivedHttpError` failed because native instance was not in the instance manager.", "");
                    return;
                } else {
                    BinaryMessenger binaryMessenger4 = (BinaryMessenger) pigeonRegistrar.messenger;
                    MessageCodec codec = pigeonRegistrar.codec();
                    ResourceLock resourceLock = new ResourceLock(binaryMessenger4, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedHttpError", codec, null);
                    objArray = new Object[4];
                    objArray[0] = client;
                    objArray[1] = webView;
                    objArray[2] = request2;
                    objArray[3] = response;
                    // Unlike the other three WebViewClient cases, the reply goes through
                    // HttpCallback rather than ErrorLog.
                    resourceLock.send(ArrayUtils.asList(objArray), new HttpCallback(callback, (byte) 24));
                    return;
                }
        }
    }
}
