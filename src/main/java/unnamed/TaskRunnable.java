/*
 * Runnable that carries two untyped objects and a kind code. run() casts the objects according to
 * that code and performs one of many unrelated jobs: answering method-channel calls, tracking
 * audio routing, applying player state updates, migrating stored push settings, posting web-view
 * channel messages and running offline wake-word detection. Some kinds hand work to another kind:
 * 3 delivers its list through 4, 14 posts 15 on a handler, and 28 starts a thread running kind 29,
 * which has no case of its own and so runs default. Each kind must be paired with objects of the
 * types its case casts to, or run() throws ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioRouting;
import android.net.Uri;
import android.os.Handler;

import com.cloudwebrtc.webrtc.audio.AudioSwitchManager;
import com.cloudwebrtc.webrtc.utils.AnyThreadResult;
import com.cloudwebrtc.webrtc.utils.AnyThreadSink;

import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.LockSupport;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import org.webrtc.EglRenderer;

public final class TaskRunnable implements Runnable {
    // Selects which of the tasks in run() this instance performs.
    public final byte kind;
    public final Object first;
    public final Object second;

    /**
     * Nothing is checked here; a wrong pairing of kind and objects shows up only when run() casts.
     */
    public TaskRunnable(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte kind = this.kind;
        switch (kind) {
            case 0:
                ((BubbleStateListener) this.first).invoke((BubbleAgentState) this.second);
                break;
            case 1:
                String agent = (String) this.first;
                String text = (String) this.second;
                // The send happens only when a callback registry is set, and any failure while
                // sending is swallowed.
                try {
                    BubbleCallbackRegistry bubbleCallbackRegistry = BubbleNotifier.bubbleCallbacks;
                    if (bubbleCallbackRegistry != null) {
                        bubbleCallbackRegistry.invokeMethod("onBubbleSend", MapUtils.mapOf(new KeyValue("agent", agent), new KeyValue("text", text)), null);
                    }
                    break;
                } catch (Throwable unused) {
                    break;
                }
            case 2:
                ((Function1) this.first).invoke((BubbleAgentState) this.second);
                break;
            case 3:
                UserCaHandler listTask = (UserCaHandler) this.first;
                MethodResult listResult = (MethodResult) this.second;
                AtomicBoolean cancelled = listTask.closed;
                MainThreadCallback sink = listTask.sink;
                // A cancelled task answers through ResultRunnable variant 0 without reading
                // certificates; otherwise the list is loaded here and delivered by a kind-4
                // runnable, and any exception is reported through variant 1, so each path gives
                // the sink exactly one runnable.
                if (cancelled.get()) {
                    sink.invoke(new ResultRunnable(listResult, (byte) 0));
                } else {
                    try {
                        List certificates = CertificateStore.listCertificates(listTask.source, listTask.options);
                        sink.invoke(new TaskRunnable(listResult, certificates, (byte) 4));
                    } catch (Exception e) {
                        sink.invoke(new ResultRunnable(listResult, (byte) 1));
                    }
                }
                break;
            case 4:
                ((MethodResult) this.first).success((List) this.second);
                break;
            case 5:
                // Kinds 5, 6 and 13 only pass both objects to a static helper of the first object's
                // class; 21 and 22 release the renderer's surface or the renderer itself.
                AnyThreadResult.deliverSuccess((AnyThreadResult) this.first, this.second);
                break;
            case 6:
                AnyThreadSink.deliverSuccess((AnyThreadSink) this.first, this.second);
                break;
            case 7:
                GuardedDispatcher dispatcher = (GuardedDispatcher) this.first;
                PendingAction action = (PendingAction) this.second;
                // The thread check runs first, outside the lock; prepare() then runs before the
                // action while the state lock is held, so the action always sees prepared state.
                dispatcher.threadGuard.checkThread();
                GuardedState guardedState = dispatcher.state;
                synchronized (guardedState.lock) {
                    guardedState.prepare();
                    action.run();
                }
                break;
            case 8:
                ((MethodResult) this.first).success(((Uri) this.second).toString());
                break;
            case 9:
                ((MethodResult) this.first).error("write_failed", ((Exception) this.second).getMessage(), null);
                break;
            case 10:
                Context audioContext = (Context) this.first;
                AudioReadyCallback readyCallback = (AudioReadyCallback) this.second;
                // The AudioManager goes into the static field before onReady(), so the callback
                // can already read it.
                AudioServices.audioManager = (AudioManager) audioContext.getSystemService("audio");
                readyCallback.onReady();
                break;
            case 11:
                PlayerEvent playerEvent = (PlayerEvent) this.second;
                PlayerHost playerHost = ((PlayerListenerBridge) this.first).host;
                String deviceInfo = ParcelConstants.DEVICE_INFO;
                // Listeners receive the event on whatever thread runs this task.
                playerHost.impl.eventListeners.dispatch(playerEvent);
                break;
            case 12:
                PlayerListenerBridge analyticsBridge = (PlayerListenerBridge) this.first;
                // Waits until no other thread holds the monitor.
                synchronized ((SyncMonitor) this.second) {
                }
                PlayerHost analyticsHost = analyticsBridge.host;
                String analyticsDeviceInfo = ParcelConstants.DEVICE_INFO;
                AnalyticsDispatcher analytics = analyticsHost.impl.analytics;
                // Once the monitor is free, sends analytics event 1013 stamped with the event time
                // of the queue tracker's reading period.
                analytics.sendEvent(analytics.createEventTime((MediaPeriodId) analytics.queueTracker.readingPeriodId), 1013, new AnalyticsEvent((byte) 15));
                break;
            case 13:
                AudioSwitchManager.applySelection((AudioSwitchManager) this.first, (Class) this.second);
                break;
            case 14:
                ChannelHolder routingHolder = (ChannelHolder) this.first;
                // getRoutedDevice() may return null, and then nothing is posted; otherwise kind 15
                // handles the device on the holder's handler.
                AudioDeviceInfo routedDevice = ((AudioRouting) this.second).getRoutedDevice();
                if (routedDevice != null) {
                    ((Handler) routingHolder.handler).post(new TaskRunnable(routingHolder, routedDevice, (byte) 15));
                }
                break;
            case 15:
                ChannelHolder deviceHolder = (ChannelHolder) this.first;
                AudioDeviceInfo audioDeviceInfo = (AudioDeviceInfo) this.second;
                // Acts only while a routing listener is registered; capabilities are recomputed
                // only when the device differs from the last one stored, so repeated callbacks for
                // the same device do nothing.
                if (deviceHolder.listener != null) {
                    CapabilitiesReceiver receiver = ((AudioSinkHost) ((HandlerHolder) deviceHolder.owner).target).capabilitiesReceiver;
                    if (receiver != null && !audioDeviceInfo.equals(receiver.routedDevice)) {
                        receiver.routedDevice = audioDeviceInfo;
                        receiver.update(AudioCapabilitiesSet.compute(receiver.context, receiver.attributes, audioDeviceInfo));
                        break;
                    } else {
                        return;
                    }
                }
                break;
            case 16:
                StateHolder stateHolder = (StateHolder) this.first;
                StateTransform transform = (StateTransform) this.second;
                // The transform's result replaces the stored state before notification; if the
                // callback looper's thread has died, the state still changes but no notifier is
                // posted.
                Object newState = transform.apply(stateHolder.state);
                stateHolder.state = newState;
                StateNotifier notifier = new StateNotifier(stateHolder, newState, (byte) 1);
                HandlerWrapper handlerWrapper = (HandlerWrapper) stateHolder.callbackHandler;
                if (handlerWrapper.handler.getLooper().getThread().isAlive()) {
                    handlerWrapper.post(notifier);
                    break;
                }
                break;
            case 17:
                ResultForwarder forwarder = (ResultForwarder) this.first;
                Object forwardedValue = this.second;
                forwarder.result.success(forwardedValue);
                break;
            case 18:
                final UnifiedPushMigration migration = (UnifiedPushMigration) this.first;
                Context prefsContext = (Context) this.second;
                final DistributorStore distributorStore = migration.distributorStore;
                // getClass() serves as a null check, throwing NullPointerException for a null
                // context; the same is done for the preferences below.
                prefsContext.getClass();
                ExtenderBuilder extenderBuilder = new ExtenderBuilder((byte) 7);
                // Mode 0 is Context.MODE_PRIVATE; this is the older preferences file that the
                // settings are moved out of.
                SharedPreferences sharedPreferences = prefsContext.getSharedPreferences("unifiedpush.connector", Context.MODE_PRIVATE);
                sharedPreferences.getClass();
                extenderBuilder.value = sharedPreferences;
                String distributor = sharedPreferences.getString("unifiedpush.distributor", null);
                boolean distributorAck = sharedPreferences.getBoolean("unifiedpush.distributor_ack", false);
                // The distributor is saved, and acknowledged only if the old flag was true; its
                // two keys are removed afterwards even when no distributor was stored.
                if (distributor != null) {
                    distributorStore.saveDistributor(distributor);
                    if (distributorAck) {
                        distributorStore.acknowledgeDistributor(distributor);
                    }
                }
                sharedPreferences.edit().remove("unifiedpush.distributor").remove("unifiedpush.distributor_ack").apply();
                // Read back from the store after the save, so instances migrate under the
                // distributor just written, or under one that was already stored.
                DistributorInfo distributorInfo = distributorStore.getDistributor();
                String distributorName = distributorInfo != null ? distributorInfo.name : null;
                final InstanceMigrator instanceMigrator = new InstanceMigrator(migration, extenderBuilder, (byte) 1);
                Set<String> stringSet = sharedPreferences.getStringSet("unifiedpush.instances", null);
                if (stringSet != null) {
                    for (String instance : stringSet) {
                        // Per-instance keys are the instance name, a slash and a suffix, e.g.
                        // instance "a" reads "a/unifiedpush.connector"; an instance migrates only
                        // when it has a connector and a distributor name exists, but its three
                        // keys are deleted either way.
                        String instanceConnector = sharedPreferences.getString(String.format("%s/unifiedpush.connector", Arrays.copyOf(new Object[]{instance}, 1)), null);
                        String instanceMessage = sharedPreferences.getString(String.format("%s/unifiedpush.message", Arrays.copyOf(new Object[]{instance}, 1)), null);
                        String instanceVapid = sharedPreferences.getString(String.format("%s/unifiedpush.vapid", Arrays.copyOf(new Object[]{instance}, 1)), null);
                        if (instanceConnector != null && distributorName != null) {
                            instanceMigrator.invoke(new PushRegistration(distributorName, instanceConnector, new PushInstance(instance, instanceMessage, instanceVapid)));
                        }
                        sharedPreferences.edit().remove(String.format("%s/unifiedpush.connector", Arrays.copyOf(new Object[]{instance}, 1))).remove(String.format("%s/unifiedpush.vapid", Arrays.copyOf(new Object[]{instance}, 1))).remove(String.format("%s/unifiedpush.message", Arrays.copyOf(new Object[]{instance}, 1))).apply();
                    }
                }
                // The instance set is removed last, after every listed instance has been handled.
                sharedPreferences.edit().remove("unifiedpush.instances").apply();
                break;
            case 19:
                PlaylistBundle playlistBundle = (PlaylistBundle) this.first;
                Uri playlistUri = (Uri) this.second;
                // The pending flag is already false while loadPlaylist runs.
                playlistBundle.loadPending = false;
                playlistBundle.loadPlaylist(playlistUri);
                break;
            case 20:
                PhoneControlHelper phoneControlHelper = (PhoneControlHelper) this.first;
                EventPayload eventPayload = (EventPayload) this.second;
                ((EventSource) phoneControlHelper.owner).listener.accept(eventPayload);
                break;
            case 21:
                ((EglRenderer) this.first).releaseEglSurface((Runnable) this.second);
                break;
            case 22:
                ((EglRenderer) this.first).release();
                ((CountDownLatch) this.second).countDown();
                break;
            case 23:
                TrackPlayer player = (TrackPlayer) this.first;
                PlayerStateUpdate update = (PlayerStateUpdate) this.second;
                // Acknowledgements count down: with 3 pending and an update carrying 2, 1 remains
                // and only the discontinuity flag and reason are recorded; a later update carrying
                // 1 reaches 0 and is applied. A reason recorded earlier stays until then, because
                // updates without a discontinuity do not overwrite it.
                int remainingAcks = player.pendingOperationAcks - update.operationAcks;
                player.pendingOperationAcks = remainingAcks;
                if (update.positionDiscontinuity) {
                    player.pendingDiscontinuityReason = update.discontinuityReason;
                    player.hasPendingDiscontinuity = true;
                }
                if (remainingAcks == 0) {
                    Timeline timeline = update.playerState.timeline;
                    // Going from a non-empty timeline to an empty one discards the masking window
                    // index and position.
                    if (!player.playerState.timeline.isEmpty() && timeline.isEmpty()) {
                        player.maskingWindowIndex = -1;
                        player.maskingWindowPositionMs = 0L;
                    }
                    if (!timeline.isEmpty()) {
                        // A non-empty timeline must be a PlaylistTimeline with one child per media
                        // source holder; checkState enforces the equal size before each holder
                        // takes the child at its index.
                        List timelines = Arrays.asList(((PlaylistTimeline) timeline).timelines);
                        FileUtils.checkState(timelines.size() == player.mediaSourceHolders.size());
                        for (int index = 0; index < timelines.size(); index++) {
                            ((MediaSourceHolder) player.mediaSourceHolders.get(index)).timeline = (Timeline) timelines.get(index);
                        }
                    }
                    boolean positionDiscontinuity = false;
                    int windowIndex = -1;
                    long discontinuityWindowStartPositionUs = -9223372036854775807L;
                    // A discontinuity is reported unless both timelines are empty, or the period
                    // is unchanged and the update's discontinuity start equals the current
                    // position; e.g. the same period with a start of 5,000,000 and a position of
                    // 5,000,000 reports none.
                    if (player.hasPendingDiscontinuity) {
                        boolean bothEmpty = update.playerState.timeline.isEmpty() && player.playerState.timeline.isEmpty();
                        boolean samePeriod = update.playerState.periodId.equals(player.playerState.periodId);
                        boolean samePosition = update.playerState.discontinuityStartPositionUs == player.playerState.positionUs;
                        positionDiscontinuity = !(bothEmpty || (samePeriod && samePosition));
                        if (positionDiscontinuity) {
                            windowIndex = player.currentWindowIndex();
                            if (!timeline.isEmpty() && !update.playerState.periodId.isAd()) {
                                PlayerState updatedState = update.playerState;
                                MediaPeriodId updatedPeriodId = updatedState.periodId;
                                long startPositionUs = updatedState.discontinuityStartPositionUs;
                                Object periodUid = updatedPeriodId.periodUid;
                                PeriodWindow period = player.period;
                                timeline.getPeriodByUid(periodUid, period);
                                // Outside ads, the start is moved from period time to window time
                                // by adding the period's offset within its window, e.g. 2,000,000
                                // plus 500,000 gives 2,500,000; for ads or an empty timeline the
                                // raw start is used.
                                discontinuityWindowStartPositionUs = startPositionUs + period.positionInWindowUs;
                            } else {
                                discontinuityWindowStartPositionUs = update.playerState.discontinuityStartPositionUs;
                            }
                        }
                    }
                    // The flag is cleared before updatePlayerState so a later update does not
                    // report the discontinuity again; when none is reported, windowIndex stays -1
                    // and the start stays at the sentinel.
                    player.hasPendingDiscontinuity = false;
                    player.updatePlayerState(update.playerState, 1, positionDiscontinuity, player.pendingDiscontinuityReason, discontinuityWindowStartPositionUs, windowIndex);
                }
                break;
            case 24:
                ((ResultHolder) this.first).result.success(this.second);
                break;
            case 25:
                ((Continuation) this.first).resumeWith(this.second);
                break;
            case 26:
                RefreshTask refreshTask = (RefreshTask) this.first;
                PlaylistEntry playlistEntry = (PlaylistEntry) this.second;
                ExtenderBuilder trackerBuilder = refreshTask.builder;
                Uri entryUri = playlistEntry.uri;
                ((TrackerHolder) trackerBuilder.value).tracker.bundles.get(entryUri).refresh(true);
                break;
            case 27:
                JavaScriptChannelFlutterApiImpl channel = (JavaScriptChannelFlutterApiImpl) this.first;
                String message = (String) this.second;
                ChannelApi channelApi = channel.api;
                ReplyCallback replyCallback = new ReplyCallback((byte) 6);
                message.getClass();
                InstanceState registrar = channelApi.registrar;
                registrar.getClass();
                // The message is sent only while the instance manager still holds this channel, as
                // the list [channel, message] on the named channel, with replies going to the
                // adapter.
                if (!((InstanceManager) registrar.instanceManager).contains(channel)) {
                    new ChannelError("missing-instance-error", "Callback to `JavaScriptChannel.postMessage` failed because native instance was not in the instance manager.", "");
                } else {
                    BinaryMessenger messenger = (BinaryMessenger) registrar.messenger;
                    MessageCodec codec = registrar.codec();
                    new ChannelHolder(messenger, "dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage", codec, null)
                            .send(ArrayUtils.listOf(channel, message), new ReplyAdapter(replyCallback, (byte) 3));
                }
                break;
            case 28:
                FileHolder fileHolder = (FileHolder) this.first;
                Invoker invoker = (Invoker) this.second;
                LargestNode largestNode = new LargestNode();
                // Starts as not detected with no error, so this is the result if the worker ends
                // without storing one.
                largestNode.value = new WakeResult(false, null);
                // Runs detection on its own thread and waits for it; an interrupt cancels the detection.
                Thread wakeThread = new Thread(new TaskRunnable(largestNode, fileHolder, (byte) 29), "hermes-voice-wake");
                wakeThread.start();
                boolean interrupted = false;
                // join() is retried until the worker ends, even after an interrupt; each interrupt
                // flags the detector as cancelled and unparks its worker so blocking stages can
                // stop.
                while (wakeThread.isAlive()) {
                    try {
                        wakeThread.join();
                    } catch (InterruptedException e) {
                        RetryLoop retryLoop = (RetryLoop) fileHolder.detector;
                        retryLoop.cancelled.set(true);
                        Thread worker = retryLoop.workerThread;
                        if (worker != null) {
                            LockSupport.unpark(worker);
                        }
                        interrupted = true;
                    }
                }
                if (interrupted) {
                    // Catching InterruptedException cleared the interrupt flag, so it is set again
                    // once the worker has finished.
                    Thread.currentThread().interrupt();
                }
                HandlerHolder handlerHolder = fileHolder.callbackHolder;
                ((Handler) handlerHolder.target).post(new DelayedTask(new SwitchTask(invoker, largestNode, (byte) 4), (byte) 1));
                break;
            default:
                LargestNode resultHolder = (LargestNode) this.first;
                RetryLoop detector = (RetryLoop) ((FileHolder) this.second).detector;
                // Recorded so kind 28 can unpark this thread on cancel; it is cleared on every
                // exit path.
                detector.workerThread = Thread.currentThread();
                WakeModel wakeModel = null;
                AudioSource audioSource = null;
                WakeError wakeError = null;
                boolean detected;
                try {
                    try {
                        // Cancellation is checked before each stage (model load, audio source
                        // load, microphone start, listening), so a cancel skips the remaining
                        // stages and reports not detected.
                        if (detector.cancelled.get()) {
                            detected = false;
                        } else {
                            wakeModel = (WakeModel) detector.modelLoader.load();
                            audioSource = !detector.cancelled.get() ? (AudioSource) detector.audioSourceLoader.load() : null;
                            if (!detector.cancelled.get()) {
                                MicrophoneSource microphone = (MicrophoneSource) audioSource;
                                AudioRecord audioRecord = microphone.record;
                                audioRecord.startRecording();
                                // 3 is AudioRecord.RECORDSTATE_RECORDING; any other state means
                                // the microphone did not start and is reported as "audioBusy".
                                boolean started = audioRecord.getRecordingState() == 3;
                                microphone.recording = started;
                                if (!started) {
                                    throw new WakeError("audioBusy", "The microphone could not start.");
                                }
                                if (!detector.cancelled.get()) {
                                    ((MicrophoneSource) audioSource).startCapture();
                                    // readySignal is notified only after capture has started;
                                    // listenForWakeWord then blocks until it returns whether the
                                    // word was detected.
                                    detector.readySignal.notifyReady();
                                    detected = detector.listenForWakeWord(audioSource, wakeModel);
                                } else {
                                    detected = false;
                                }
                            } else {
                                detected = false;
                            }
                        }
                    } catch (Throwable failure) {
                        // Failures are mapped to codes: a WakeError keeps its own,
                        // SecurityException becomes "permissionDenied", and anything else becomes
                        // "engineLoadFailed"; detection then counts as false.
                        wakeError = failure instanceof WakeError ? (WakeError) failure : failure instanceof SecurityException ? new WakeError("permissionDenied", "Microphone permission is required.") : new WakeError("engineLoadFailed", "Offline wake detection could not run.");
                        detected = false;
                    }
                } catch (Throwable mappingFailure) {
                    // Reached only if the error mapping itself throws: both resources are closed
                    // and the worker is cleared before the throwable propagates.
                    for (AutoCloseable closeable : ArrayUtils.listOf(new AutoCloseable[]{audioSource, wakeModel})) {
                        if (closeable != null) {
                            try {
                                Closeables.close(closeable);
                            } catch (Throwable closeFailure) {
                                new WakeError("recognizerAudio", "Microphone resources could not be released cleanly.");
                            }
                        }
                    }
                    detector.workerThread = null;
                    throw mappingFailure;
                }
                // The audio source closes before the model, resources still null from skipped
                // stages are passed over, and a close failure replaces any earlier error with
                // "recognizerAudio".
                for (AutoCloseable closeable : ArrayUtils.listOf(new AutoCloseable[]{audioSource, wakeModel})) {
                    if (closeable != null) {
                        try {
                            Closeables.close(closeable);
                        } catch (Throwable closeFailure) {
                            wakeError = new WakeError("recognizerAudio", "Microphone resources could not be released cleanly.");
                        }
                    }
                }
                detector.workerThread = null;
                // A detection counts only if no cancel arrived by this point, so a cancel during
                // listening reports false.
                resultHolder.value = new WakeResult(detected && !detector.cancelled.get(), wakeError);
                break;
        }
    }
}
