/*
 * Packs one payload object and a one-byte route tag into a single callback object that serves
 * several unrelated interfaces. Each interface method casts the shared payload to the type it
 * expects. invoke, createInstance, onMethodCall and handleReply branch on the tag, which is fixed
 * at construction. convertTimestamp, createLayout and onValue ignore the tag and always treat the
 * payload as one type. A dispatcher must be built with a payload that matches the method later
 * called on it, since a mismatch shows up only as a ClassCastException at call time.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;

import com.hermesagent.hermes_android.MainActivity;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

public final class MessageDispatcher implements ResultAcceptor, ResultSource, Pausable, Invokable, GlyphLayoutFactory, Resettable, LongCallback {
    /**
     * Shared payload read by every interface method. Its runtime type must match whatever the
     * called method, or that method's tag branch, casts it to.
     */
    public final Object payload;
    /**
     * Selects the branch in the tag-switching methods. A value that a given switch does not list
     * falls to that switch's default branch, so the same tag can mean different things in
     * different methods.
     */
    public final byte routeTag;

    public MessageDispatcher(Object obj, byte b) {
        this.routeTag = b;
        this.payload = obj;
    }

    /**
     * The factory and the long argument are not stored. The tag is forced to 11, so invoke on this
     * instance only casts its argument to Holder and calls getClass on it, which throws if the
     * argument is null.
     */
    public MessageDispatcher(ResultFactory resultFactory, Object obj, long j) {
        this.routeTag = (byte) 11;
        this.payload = obj;
    }

    /**
     * Behaves like the two-argument constructor; the factory argument is not stored.
     */
    public MessageDispatcher(ResultFactory resultFactory, Object obj, byte b) {
        this.routeTag = b;
        this.payload = obj;
    }

    /**
     * Only actionParams is kept, under tag 10. invoke then copies its value into a
     * ResponseTarget's lastActionValue. The factory, owner, exception and flag are discarded.
     */
    public MessageDispatcher(ResultFactory resultFactory, OwnerRef ownerRef, ActionParams actionParams, IOException iOException, boolean z) {
        this(actionParams, (byte) 10);
    }

    @Override
    public final long convertTimestamp(long j) {
        TimeBase timeBase = (TimeBase) this.payload;
        // The multiplication happens before the division, so no fraction is lost early. The clamp
        // keeps the result inside 0 to length - 1. Example: j = 2,000,000 with scale 48,000 gives
        // 96,000; if length is 50,000 the result is clamped to 49,999.
        return MathUtils.clamp((j * timeBase.scale) / 1000000, 0L, timeBase.length - 1);
    }

    @Override
    public final void invoke(Object obj) {
        // The tag picks both the payload type and what is done to the argument. Tags 8 to 11 reach
        // a ResponseTarget through a Holder cast. Tags 13 to 17, and any other tag, treat the
        // argument as a PlayerEventListener.
        switch (this.routeTag) {
            // Tag 8 stores the payload as the target's latest playback error, replacing any
            // earlier one.
            case 8:
                ((ResponseTarget) ((Holder) obj)).videoError = (PlaybackException) payload;
                break;
            // Tag 9 accumulates rather than replaces. Two invocations with payloads of 100 in / 40
            // out and then 50 in / 10 out raise totalIn by 150 and totalOut by 50.
            case 9:
                ResponseTarget responseTarget = (ResponseTarget) ((Holder) obj);
                responseTarget.totalIn += ((ByteCounts) payload).bytesIn;
                responseTarget.totalOut += ((ByteCounts) payload).bytesOut;
                break;
            case 10:
                ResponseTarget responseTarget2 = (ResponseTarget) ((Holder) obj);
                // getClass throws on a null target before the field write, so a null Holder fails
                // here instead of partway through.
                responseTarget2.getClass();
                responseTarget2.lastActionValue = ((ActionParams) payload).value;
                break;
            // Tag 11 has no effect beyond the cast and the null check of the argument.
            case 11:
                ((Holder) obj).getClass();
                break;
            case 13:
                ((PlayerEventListener) obj).onMediaMetadataChanged((MediaMetadata) payload);
                break;
            case 14:
                ((PlayerEventListener) obj).onAudioAttributesChanged((AudioAttributesSpec) payload);
                break;
            case 15:
                ((PlayerEventListener) obj).onMediaItemTransition((MediaItem) payload);
                break;
            // Tag 16 reads the metadata from the payload's player at call time instead of using a
            // value captured at construction.
            case 16:
                ((PlayerEventListener) obj).onMediaMetadataChanged(((PlaybackHolder) payload).player.mediaMetadata);
                break;
            case 17:
                ((PlayerEventListener) obj).onCues((CueGroup) payload);
                break;
            // Tag 12, and any tag below 8 or above 17, lands here and needs a TextLayoutResult
            // payload.
            default:
                ((PlayerEventListener) obj).onPlaybackParametersChanged((TextLayoutResult) payload);
                break;
        }
    }

    @Override
    public final TextLayoutResult createLayout(int i, TextStyle textStyle, int[] iArr) {
        // The payload must be TrackParameters. These parameters are shared by every run built
        // below.
        TrackParameters trackParameters = (TrackParameters) this.payload;
        ListBuilder builder = FocusList.create();
        // Builds one TrackRun per index from 0 to textStyle.count - 1. Each run pairs the same
        // group index i and parameters with the iArr entry at its own index. iArr must hold at
        // least count elements, or the loop throws ArrayIndexOutOfBoundsException. A count of zero
        // builds an empty list.
        for (int i2 = 0; i2 < textStyle.count; i2++) {
            builder.add(new TrackRun(i, textStyle, i2, trackParameters, iArr[i2]));
        }
        return builder.build();
    }

    @Override
    public final void onValue(long j, ValueSink valueSink) {
        // This method only supplies the session holder's own sink as the third argument. What
        // reaches which sink is decided inside ValueDispatch.deliver.
        ValueDispatch.deliver(j, valueSink, ((SessionHolder) this.payload).sink);
    }

    @Override
    public final Object createInstance() {
        byte b = this.routeTag;
        Object obj = this.payload;
        // Tag 6 builds the instance through a stored no-argument Constructor. Every other tag
        // treats the payload as a Class and hands it to InstanceAllocator.
        switch (b) {
            case 6:
                Constructor constructor = (Constructor) obj;
                try {
                    // A null argument array counts as no arguments under reflection, which matches
                    // a no-argument constructor.
                    return constructor.newInstance((Object[]) null);
                } catch (InstantiationException e) {
                    // A failure to instantiate at all, for example on an abstract class, is
                    // rethrown unchecked. The two catch blocks below only report, so callers of
                    // this branch must cope with a null result.
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.describe(constructor) + "' with no args", e);
                } catch (InvocationTargetException e2) {
                    // The constructor body's own exception is unwrapped with getCause before it is
                    // reported. The return of null below is reached only if report returns
                    // normally.
                    ErrorLog.report("Failed to invoke constructor '" + ReflectionHelper.describe(constructor) + "' with no args", e2.getCause());
                    return null;
                } catch (IllegalAccessException e3) {
                    IdentityHelper identityHelper = ReflectionHelper.identity;
                    ErrorLog.report("Unexpected IllegalAccessException occurred (Gson 2.13.2). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e3);
                    return null;
                }
            default:
                Class cls = (Class) obj;
                try {
                    // Any exception from the allocator is wrapped in a message that names the
                    // class, so this branch never returns null from a failure.
                    return InstanceAllocator.instance.allocate(cls);
                } catch (Exception e4) {
                    throw new RuntimeException("Unable to create instance of " + cls + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e4);
                }
        }
    }

    @Override
    public final void onMethodCall(MethodCall methodCall, MethodResult methodResult) {
        // The outer try catches every Throwable, including the checked IOException that
        // getCanonicalFile can throw. rethrow then throws it unchanged, so checked exceptions
        // escape without a throws clause.
        try {
            switch (this.routeTag) {
                // Tag 0 serves the user CA channel. A closed handler answers with an error, and
                // any method other than getUserCaCertificates is answered notImplemented. The read
                // runs as a task on the handler's executor, which is handed the result object to
                // answer on.
                case 0:
                    UserCaHandler userCaHandler = (UserCaHandler) this.payload;
                    // getClass fails fast on a null call before any branch reads its method name.
                    methodCall.getClass();
                    if (userCaHandler.closed.get()) {
                        ((ChannelResult) methodResult).error("closed", "Android user CA channel is closed", null);
                        return;
                    } else if (!methodCall.method.equals("getUserCaCertificates")) {
                        ((ChannelResult) methodResult).notImplemented();
                        return;
                    } else {
                        try {
                            // If scheduling throws, for example when the executor rejects the
                            // task, the caller gets user_ca_unavailable instead of a result that
                            // is never answered.
                            userCaHandler.executor.execute(new TaskRunnable(userCaHandler, (ChannelResult) methodResult, (byte) 3));
                            return;
                        } catch (Exception unused) {
                            ((ChannelResult) methodResult).error("user_ca_unavailable", "Unable to schedule Android user CA read", null);
                            return;
                        }
                    }
                // Tag 2 handles saveFile. It checks the source path, opens a create-document
                // picker, and parks the file and result in saveState.pending. Only one save can be
                // pending at a time.
                case 2:
                    SaveState saveState = (SaveState) this.payload;
                    methodCall.getClass();
                    if (!methodCall.method.equals("saveFile")) {
                        ((ChannelResult) methodResult).notImplemented();
                        return;
                    }
                    MainActivity mainActivity = (MainActivity) saveState.activity;
                    // A non-null pending entry means an earlier save has not been answered yet, so
                    // a second request is refused with busy.
                    if (saveState.pending != null) {
                        ((ChannelResult) methodResult).error("busy", "Another save is in progress", null);
                        return;
                    }
                    String sourcePath = (String) methodCall.argument("path");
                    String rawFilename = (String) methodCall.argument("filename");
                    // A missing or blank filename falls back to attachment. null maps straight to
                    // it; a blank name maps to null and is then replaced below. A name of three
                    // spaces therefore becomes attachment.
                    String filename = rawFilename == null ? "attachment" : (StringUtils.isBlank(rawFilename) ? null : rawFilename);
                    if (filename == null) {
                        filename = "attachment";
                    }
                    String rawMimeType = (String) methodCall.argument("mimeType");
                    // The MIME type gets the same two-step fallback, defaulting to
                    // application/octet-stream.
                    String mimeType = rawMimeType == null ? "application/octet-stream" : (StringUtils.isBlank(rawMimeType) ? null : rawMimeType);
                    if (mimeType == null) {
                        mimeType = "application/octet-stream";
                    }
                    File file = sourcePath == null ? null : new File(sourcePath);
                    // Canonical paths resolve dot segments and symbolic links, so the prefix check
                    // below compares real locations rather than the text the caller sent.
                    File cacheDir = mainActivity.getCacheDir().getCanonicalFile();
                    // A missing path, a directory or a nonexistent file is rejected before the
                    // source is canonicalised, so getCanonicalFile only runs on an existing
                    // regular file.
                    if (file == null || !file.isFile()) {
                        ((ChannelResult) methodResult).error("invalid_source", "Only downloaded cache files can be saved", null);
                        return;
                    }
                    String path = file.getCanonicalFile().getPath();
                    // Appending the separator requires the file to lie strictly inside the cache
                    // directory. With a cache of /data/c, /data/c/x.pdf passes, while
                    // /data/cache2/x.pdf and /data/c itself fail.
                    if (!path.startsWith(cacheDir.getPath() + File.separator)) {
                        ((ChannelResult) methodResult).error("invalid_source", "Only downloaded cache files can be saved", null);
                        return;
                    }
                    // CREATE_DOCUMENT with CATEGORY_OPENABLE lets the user choose where to write.
                    // The MIME type and the title prefill the picker.
                    Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT").addCategory("android.intent.category.OPENABLE").setType(mimeType).putExtra("android.intent.extra.TITLE", filename);
                    // The original file object, not its canonical form, is stored with the result.
                    // pending is set before the launch, so it is already in place when the
                    // activity result comes back.
                    saveState.pending = new KeyValue(file, methodResult);
                    try {
                        // 47011 is passed as the request code of startActivityForResult.
                        mainActivity.startActivityForResult(intent, 47011);
                        return;
                    } catch (Exception e) {
                        // A failed launch clears pending so that later saves are not refused as
                        // busy. The exception message is then sent back as the error text.
                        saveState.pending = null;
                        String message = e.getMessage();
                        ((ChannelResult) methodResult).error("unavailable", message, null);
                        return;
                    }
                // Tag 3 serves the PDF preview. Only open, render and close are accepted, and
                // accepted calls run on the handler's executor together with the call and the
                // result. Unlike tag 0, a failure to schedule is not caught here; it ends in the
                // outer rethrow.
                case 3:
                    AttachmentPdfHandler attachmentPdfHandler = (AttachmentPdfHandler) this.payload;
                    methodCall.getClass();
                    if (attachmentPdfHandler.closed.get()) {
                        ((ChannelResult) methodResult).error("closed", "PDF preview is closed", null);
                        return;
                    } else if (!StringUtils2.asSet(new String[]{"open", "render", "close"}).contains(methodCall.method)) {
                        ((ChannelResult) methodResult).notImplemented();
                        return;
                    } else {
                        attachmentPdfHandler.executor.execute(new TaggedTask(attachmentPdfHandler, methodCall, (ChannelResult) methodResult, (byte) 1));
                        return;
                    }
                default:
                    // Any other tag serves the voice plugin. Every branch that touches the manager
                    // first checks that it was set.
                    VoicePlugin voicePlugin = (VoicePlugin) this.payload;
                    Set set = VoicePlugin.engineEvents;
                    methodCall.getClass();
                    // Names are matched by hash first and then confirmed with equals, so a name
                    // whose hash collides but whose text differs falls through to notImplemented.
                    // A VoiceError from any branch becomes an error reply with its own code and
                    // description. An IllegalArgumentException, including the Failed requirement
                    // checks below, becomes staleOwner with a fixed message.
                    try {
                        String method = methodCall.method;
                        switch (method.hashCode()) {
                            case -296364625:
                                if (method.equals("requestRecordPermission")) {
                                    voicePlugin.requestMicPermission((ChannelResult) methodResult);
                                    return;
                                }
                                break;
                            case -1487597642:
                                if (method.equals("capabilities")) {
                                    Map capabilities = voicePlugin.getCapabilities();
                                    ((ChannelResult) methodResult).success(capabilities);
                                    return;
                                }
                                break;
                            case 1968113885:
                                if (method.equals("cancelRecognition")) {
                                    VoiceSessionManager voiceSessionManager = voicePlugin.engine;
                                    if (voiceSessionManager == null) {
                                        // missing reports the absent engine. The throw null after
                                        // it runs only if missing returns, and then raises a
                                        // NullPointerException that the outer catch rethrows.
                                        StringUtils2.missing("engine");
                                        throw null;
                                    }
                                    // Cancels speech for the session and requestId read from the
                                    // arguments. The ResultCallback is handed the channel result
                                    // to answer on.
                                    voiceSessionManager.cancelSpeech(VoicePlugin.readSession(methodCall), VoicePlugin.readString(methodCall, "requestId"), new ResultCallback((ChannelResult) methodResult, (byte) 0));
                                    return;
                                }
                                break;
                            case 3540994:
                                if (method.equals("stop")) {
                                    String readString3 = VoicePlugin.readString(methodCall, "reason");
                                    // stop accepts only reasons contained in engineEvents. Any
                                    // other reason throws IllegalArgumentException, which the
                                    // catch below turns into staleOwner.
                                    if (VoicePlugin.engineEvents.contains(readString3)) {
                                        VoiceSessionManager voiceSessionManager3 = voicePlugin.engine;
                                        if (voiceSessionManager3 == null) {
                                            StringUtils2.missing("engine");
                                            throw null;
                                        }
                                        voiceSessionManager3.closeOwner(VoicePlugin.readSession(methodCall), readString3, new ResultCallback((ChannelResult) methodResult, (byte) 0));
                                        return;
                                    }
                                    throw new IllegalArgumentException("Failed requirement.".toString());
                                }
                                break;
                            case -1418587868:
                                if (method.equals("finishRecognition")) {
                                    VoiceSessionManager voiceSessionManager4 = voicePlugin.engine;
                                    if (voiceSessionManager4 == null) {
                                        StringUtils2.missing("engine");
                                        throw null;
                                    }
                                    // finishRecognition maps to stopSpeech, while
                                    // cancelRecognition above maps to cancelSpeech; both take the
                                    // same session and requestId.
                                    voiceSessionManager4.stopSpeech(VoicePlugin.readSession(methodCall), VoicePlugin.readString(methodCall, "requestId"), new ResultCallback((ChannelResult) methodResult, (byte) 0));
                                    return;
                                }
                                break;
                            case -1839946705:
                                if (method.equals("recognizeOnce")) {
                                    // Capture can start only after an event sink exists. Otherwise
                                    // a staleOwner VoiceError tells the caller to subscribe first.
                                    if (voicePlugin.eventSink != null) {
                                        // Both the localeId and noSpeechTimeoutMs keys must be
                                        // present. noSpeechTimeoutMs may still hold null, which
                                        // gives a null timeout instead of a parsed long.
                                        if (methodCall.hasArgument("localeId") && methodCall.hasArgument("noSpeechTimeoutMs")) {
                                            SpeechRequest asSpeechRequest = new SpeechRequest(VoicePlugin.readSession(methodCall), VoicePlugin.readString(methodCall, "requestId"), VoicePlugin.readString(methodCall, "purpose"), VoicePlugin.readLocaleId(methodCall), VoicePlugin.getLong(methodCall, "listenForMs"), VoicePlugin.getLong(methodCall, "pauseForMs"), methodCall.argument("noSpeechTimeoutMs") == null ? null : Long.valueOf(VoicePlugin.getLong(methodCall, "noSpeechTimeoutMs")));
                                            VoiceSessionManager voiceSessionManager5 = voicePlugin.engine;
                                            if (voiceSessionManager5 != null) {
                                                voiceSessionManager5.startSpeech(asSpeechRequest, new ResultCallback((ChannelResult) methodResult, (byte) 0));
                                                return;
                                            } else {
                                                StringUtils2.missing("engine");
                                                throw null;
                                            }
                                        }
                                        throw new IllegalArgumentException("Failed requirement.".toString());
                                    }
                                    throw new VoiceError("staleOwner", "Subscribe to voice events before starting capture.");
                                }
                                break;
                            case -739380704:
                                if (method.equals("armWake")) {
                                    // armWake has the same subscription requirement and passes the
                                    // session and armId to startWake.
                                    if (voicePlugin.eventSink != null) {
                                        VoiceSessionManager voiceSessionManager6 = voicePlugin.engine;
                                        if (voiceSessionManager6 != null) {
                                            voiceSessionManager6.startWake(VoicePlugin.readSession(methodCall), VoicePlugin.readString(methodCall, "armId"), new ResultCallback((ChannelResult) methodResult, (byte) 0));
                                            return;
                                        } else {
                                            StringUtils2.missing("engine");
                                            throw null;
                                        }
                                    }
                                    throw new VoiceError("staleOwner", "Subscribe to voice events before starting capture.");
                                }
                                break;
                        }
                        ((ChannelResult) methodResult).notImplemented();
                        return;
                    } catch (VoiceError e2) {
                        String description = e2.description;
                        ((ChannelResult) methodResult).error(e2.code, description, null);
                        return;
                    } catch (IllegalArgumentException unused2) {
                        ((ChannelResult) methodResult).error("staleOwner", "Invalid voice command arguments.", null);
                        return;
                    }
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public final void handleReply(Object obj) {
        // Replies are decoded per tag. For tags 25 to 28 and the default, a list of two or more
        // items is an error made of code, message and details. A shorter list means success. A
        // reply that is not a list means the channel could not be reached.
        String channelErrorCode = "channel-error";
        boolean handled = false;
        switch (this.routeTag) {
            case 1:
                // Tag 1 only logs. An error reply or an unreachable channel logs the identifier
                // whose strong-reference removal failed, and a success list returns silently.
                long identifier = ((InstanceRef) payload).identifier;
                if (obj instanceof List) {
                    List list = (List) obj;
                    if (list.size() > 1) {
                        Object obj3 = list.get(0);
                        // The first two items are null-checked by getClass and cast to String. The
                        // third, the details, is cast without a null check.
                        obj3.getClass();
                        Object obj4 = list.get(1);
                        obj4.getClass();
                        FlutterError channelError = new FlutterError((String) obj3, (String) obj4, (String) list.get(2));
                        new ErrorWrapper(channelError);
                        Log.e("PigeonProxyApiRegistrar", "Failed to remove Dart strong reference with identifier: " + identifier);
                        return;
                    }
                    return;
                }
                FlutterError channelError2 = new FlutterError(channelErrorCode, "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.removeStrongReference'.", "");
                new ErrorWrapper(channelError2);
                Log.e("PigeonProxyApiRegistrar", "Failed to remove Dart strong reference with identifier: " + identifier);
                return;
            case 24:
                // The tag 24 payload is another dispatcher, whose own payload is the KeyResponder.
                // handled stays false when the reply is null or the JSON has no boolean handled,
                // so the key event is then reported as unhandled.
                MessageDispatcher messageDispatcher = (MessageDispatcher) payload;
                if (obj != null) {
                    try {
                        handled = ((JSONObject) obj).getBoolean("handled");
                    } catch (JSONException e) {
                        Log.e("KeyEventChannel", "Unable to unpack JSON message: " + e);
                    }
                }
                ((KeyResponder) messageDispatcher.payload).respond(handled);
                return;
            case 25:
                ReplyHandler replyHandler2 = (ReplyHandler) payload;
                // Decodes like tag 1, but the outcome goes to the ReplyHandler: an ErrorWrapper
                // reply on error or on an unreachable channel, and a UnitValue reply on success.
                if (obj instanceof List) {
                    List list2 = (List) obj;
                    if (list2.size() > 1) {
                        Object obj5 = list2.get(0);
                        obj5.getClass();
                        Object obj6 = list2.get(1);
                        obj6.getClass();
                        FlutterError channelError3 = new FlutterError((String) obj5, (String) obj6, (String) list2.get(2));
                        replyHandler2.invoke(new Reply(new ErrorWrapper(channelError3)));
                        return;
                    }
                    replyHandler2.invoke(new Reply(Unit.INSTANCE));
                    return;
                }
                FlutterError channelError4 = new FlutterError(channelErrorCode, "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.AndroidMessage.pigeon_newInstance'.", "");
                replyHandler2.invoke(new Reply(new ErrorWrapper(channelError4)));
                return;
            // Tags 26 to 28 and the default repeat tag 25 and differ only in the channel named in
            // the unreachable message.
            case 26:
                ReplyHandler replyHandler3 = (ReplyHandler) payload;
                if (obj instanceof List) {
                    List list3 = (List) obj;
                    if (list3.size() > 1) {
                        Object obj7 = list3.get(0);
                        obj7.getClass();
                        Object obj8 = list3.get(1);
                        obj8.getClass();
                        FlutterError channelError5 = new FlutterError((String) obj7, (String) obj8, (String) list3.get(2));
                        replyHandler3.invoke(new Reply(new ErrorWrapper(channelError5)));
                        return;
                    }
                    replyHandler3.invoke(new Reply(Unit.INSTANCE));
                    return;
                }
                FlutterError channelError6 = new FlutterError(channelErrorCode, "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.Certificate.pigeon_newInstance'.", "");
                replyHandler3.invoke(new Reply(new ErrorWrapper(channelError6)));
                return;
            case 27:
                ReplyHandler replyHandler4 = (ReplyHandler) payload;
                if (obj instanceof List) {
                    List list4 = (List) obj;
                    if (list4.size() > 1) {
                        Object obj9 = list4.get(0);
                        obj9.getClass();
                        Object obj10 = list4.get(1);
                        obj10.getClass();
                        FlutterError channelError7 = new FlutterError((String) obj9, (String) obj10, (String) list4.get(2));
                        replyHandler4.invoke(new Reply(new ErrorWrapper(channelError7)));
                        return;
                    }
                    replyHandler4.invoke(new Reply(Unit.INSTANCE));
                    return;
                }
                FlutterError channelError8 = new FlutterError(channelErrorCode, "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.ClientCertRequest.pigeon_newInstance'.", "");
                replyHandler4.invoke(new Reply(new ErrorWrapper(channelError8)));
                return;
            case 28:
                ReplyHandler replyHandler5 = (ReplyHandler) payload;
                if (obj instanceof List) {
                    List list5 = (List) obj;
                    if (list5.size() > 1) {
                        Object obj11 = list5.get(0);
                        obj11.getClass();
                        Object obj12 = list5.get(1);
                        obj12.getClass();
                        FlutterError channelError9 = new FlutterError((String) obj11, (String) obj12, (String) list5.get(2));
                        replyHandler5.invoke(new Reply(new ErrorWrapper(channelError9)));
                        return;
                    }
                    replyHandler5.invoke(new Reply(Unit.INSTANCE));
                    return;
                }
                FlutterError channelError10 = new FlutterError(channelErrorCode, "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.ConsoleMessage.pigeon_newInstance'.", "");
                replyHandler5.invoke(new Reply(new ErrorWrapper(channelError10)));
                return;
            default:
                ReplyHandler replyHandler6 = (ReplyHandler) payload;
                if (obj instanceof List) {
                    List list6 = (List) obj;
                    if (list6.size() > 1) {
                        Object obj13 = list6.get(0);
                        obj13.getClass();
                        Object obj14 = list6.get(1);
                        obj14.getClass();
                        FlutterError channelError11 = new FlutterError((String) obj13, (String) obj14, (String) list6.get(2));
                        replyHandler6.invoke(new Reply(new ErrorWrapper(channelError11)));
                        return;
                    }
                    replyHandler6.invoke(new Reply(Unit.INSTANCE));
                    return;
                }
                FlutterError channelError12 = new FlutterError(channelErrorCode, "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.CookieManager.pigeon_newInstance'.", "");
                replyHandler6.invoke(new Reply(new ErrorWrapper(channelError12)));
                return;
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, so the cast is unchecked and the
        // throwable is thrown as it is. The RuntimeException return type only lets callers write
        // throw rethrow(...).
        throw (T) thrown;
    }
}
