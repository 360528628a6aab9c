/*
 * Coordinates one microphone session at a time for wake and speech operations. Each start is gated
 * on foreground state, owner generation, microphone permission and, for speech only, recognizer
 * availability. beginSession validates a request, records an OwnerState per key and claims the
 * shared OwnerHolder slot by compare-and-set. startWake then runs a retry loop on a single worker
 * thread, while startSpeech drives an Android SpeechRecognizer. Stop, cancel and close requests
 * queue their callbacks on the active session, and finishSession later reports one stopped event
 * per owner and drains them; the generation maps let isStale reject superseded or closed keys.
 */
package unnamed;

import android.content.Context;
import android.speech.SpeechRecognizer;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.LockSupport;

import kotlin.jvm.functions.Function1;

public final class VoiceSessionManager {
    /**
     * Session currently holding the microphone through this manager. It is set together with the
     * OwnerHolder slot in beginSession and cleared in releaseSession; while it is non-null,
     * beginSession answers audioBusy.
     */
    public ManagedSession activeSession;
    /**
     * Set by setForeground only while visible and not disposed. False blocks every new session
     * with notForeground and makes isActive report false.
     */
    public boolean foreground;
    public boolean disposed;
    public final Context context;
    public final InvokeClosure eventSink;
    public final HandlerHolder threadGuard;
    public final Supplier primaryWakeSupplier;
    public final Supplier secondaryWakeSupplier;
    public final Function1 recognizerFactory;
    public final Supplier micPermissionCheck;
    public final Supplier recognizerAvailabilityCheck;
    public final ExecutorService executor;
    /**
     * OwnerState per full session key, created on first start or close. It holds the closed flag,
     * the operation ids already used, the event sequence and the once-only stopped report.
     */
    public final LinkedHashMap owners;
    /**
     * Owner id mapped to the generation of the most recently started session. It is overwritten
     * rather than maximized, and a key with a lower generation counts as stale.
     */
    public final LinkedHashMap latestGenerations;
    /**
     * Owner id mapped to the highest generation ever closed, kept with Math.max so it only grows.
     * Any key at or below it is stale, and -1 stands for no closed generation.
     */
    public final LinkedHashMap closedGenerations;

    public VoiceSessionManager(Context context, InvokeClosure eventSink) {
        HandlerHolder threadGuard = new HandlerHolder((byte) 7);
        SessionGate primaryWake = new SessionGate(context, (byte) 0);
        SessionGate secondaryWake = new SessionGate(context, (byte) 1);
        RecognizerFactory factory = RecognizerFactory.INSTANCE;
        SessionGate micPermission = new SessionGate(context, (byte) 2);
        SessionGate recognizerAvailable = new SessionGate(context, (byte) 3);
        // One worker thread, so wake jobs run one after another off the calling thread.
        // releaseSession shuts it down once the manager is disposed.
        ExecutorService executor = Executors.newSingleThreadExecutor(new WorkerThreadFactory((byte) 0));
        // These getClass calls, like the ones further down, only force a NullPointerException on a
        // null reference.
        executor.getClass();
        context.getClass();
        this.context = context;
        this.eventSink = eventSink;
        this.threadGuard = threadGuard;
        primaryWakeSupplier = primaryWake;
        secondaryWakeSupplier = secondaryWake;
        recognizerFactory = factory;
        micPermissionCheck = micPermission;
        recognizerAvailabilityCheck = recognizerAvailable;
        this.executor = executor;
        owners = new LinkedHashMap<>();
        latestGenerations = new LinkedHashMap<>();
        closedGenerations = new LinkedHashMap<>();
    }

    /**
     * A new error is built per call. It is used for stale keys, reused operation ids and closes of
     * a superseded generation.
     */
    public static VoiceError staleOwnerError() {
        return new VoiceError("staleOwner", "This voice session has ended. Start a new session.");
    }

    /**
     * Starts a wake operation; beginSession reports any rejection to callback and returns null.
     * The RetryLoop over both wake suppliers is wrapped in a job, and that job and the completion
     * callback are handed to the single-thread executor together.
     */
    public final void startWake(VoiceSessionKey key, String operationId, ResultCallback callback) {
        operationId.getClass();
        HandlerHolder guard = this.threadGuard;
        guard.checkThread();
        ManagedSession session = beginSession(key, operationId, "wake", callback);
        if (session == null) {
            return;
        }
        WakeTask wakeTask = new WakeTask(this, session, operationId, (byte) 1);
        Supplier primary = this.primaryWakeSupplier;
        Supplier secondary = this.secondaryWakeSupplier;
        RetryLoop loop = new RetryLoop(primary, secondary, wakeTask);
        ExecutorService executor = this.executor;
        // The job is stored on the session before it is queued, so a close arriving before the
        // worker starts can already reach the loop and set its cancelled flag.
        FileHolder wakeJob = session.wakeJob = new FileHolder(loop, executor, guard);
        SessionCallback onDone = new SessionCallback(this, session, (byte) 0);
        executor.execute(new TaskRunnable(wakeJob, onDone, (byte) 28));
    }

    /**
     * Cancels only the speech session that matches key, operation id and kind; for any other
     * target the callback gets null at once. On a match the callback is queued on the session
     * rather than invoked, and it runs when finishSession drains the list after the recognition
     * finishes as canceled.
     */
    public final void cancelSpeech(VoiceSessionKey key, String operationId, ResultCallback callback) {
        operationId.getClass();
        this.threadGuard.checkThread();
        // A stale key gets staleOwner even when nothing is running.
        if (isStale(key)) {
            callback.invoke(staleOwnerError());
            return;
        }
        ManagedSession session = this.activeSession;
        if (session != null && StringUtils2.areEqual(session.owner.key, key)
                && StringUtils2.areEqual(session.operationId, operationId) && session.kind.equals("speech")) {
            session.callbacks.add(callback);
            SpeechRecognitionListener recognition = session.recognition;
            recognition.getClass();
            recognition.threadGuard.checkThread();
            SpeechRecognitionListener.finishWithDefaults(recognition, "canceled", false, null, 4);
            return;
        }
        callback.invoke(null);
    }

    /**
     * Validates a start request and, on success, claims the microphone and returns the new
     * session; on failure it invokes callback with the error and returns null. The checks run in a
     * fixed order, so the first failing rule names the error: disposed or background, then
     * staleness, permission, busy and, for speech only, recognizer availability. Example: a speech
     * start in the foreground with permission but no recognizer yields recognizerUnavailable,
     * while the same start as wake succeeds.
     */
    public final ManagedSession beginSession(VoiceSessionKey key, String operationId, String operationKind,
            ResultCallback callback) {
        VoiceError error;
        if (!this.disposed && foreground) {
            if (isStale(key)) {
                error = staleOwnerError();
            } else if (!(Boolean) micPermissionCheck.get()) {
                error = new VoiceError("permissionDenied", "Microphone permission is required.");
            } else if (activeSession != null) {
                error = new VoiceError("audioBusy", "Another voice operation is still releasing the microphone.");
            } else if (operationKind.equals("speech") && !(Boolean) recognizerAvailabilityCheck.get()) {
                error = new VoiceError("recognizerUnavailable", "Android speech recognition is unavailable.");
            } else {
                error = null;
            }
        } else {
            error = new VoiceError("notForeground", "Voice capture requires the visible app.");
        }
        if (error != null) {
            callback.invoke(error);
            return null;
        }
        LinkedHashMap ownerMap = owners;
        Object existing = ownerMap.get(key);
        if (existing == null) {
            existing = new OwnerState(key);
            ownerMap.put(key, existing);
        }
        OwnerState owner = (OwnerState) existing;
        // If add reports the id as already present for this owner state, the start is refused as
        // staleOwner. The owner state created just above stays in the map.
        if (!owner.operationIds.add(operationId)) {
            callback.invoke(staleOwnerError());
            return null;
        }
        ManagedSession session = new ManagedSession(owner, operationId, operationKind, callback);
        // Claim the process-wide microphone owner slot.
        AtomicReference current = OwnerHolder.current;
        // The loop retries only while the slot still reads null, so a compare-and-set lost to a
        // racing clear is tried again. Once another session holds the slot, the loop exits and the
        // start fails as audioBusy. The latest generation is recorded only after the slot is won.
        do {
            if (current.compareAndSet(null, session)) {
                String ownerId = key.ownerId;
                Long generation = key.generation;
                latestGenerations.put(ownerId, generation);
                activeSession = session;
                return session;
            }
        } while (current.get() == null);
        callback.invoke(new VoiceError("audioBusy", "Another native voice owner is still releasing the microphone."));
        return null;
    }

    /**
     * True only while session is the current one and not stopping, its owner is open, the app is
     * in the foreground, the manager is not disposed and the owner key is not stale.
     */
    public final boolean isActive(ManagedSession session) {
        if (activeSession == session && !session.stopping) {
            OwnerState owner = session.owner;
            if (!owner.closed && foreground && !disposed && !isStale(owner.key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds an event map with six protocol fields and passes it to eventSink. The owner's seq is
     * incremented before use, so successive events from one owner carry increasing numbers.
     * Entries in fields are copied after the base fields and replace any with the same name.
     */
    public final void emitEvent(OwnerState owner, String operationId, String type, Map fields) {
        KeyValuePair[] pairs = new KeyValuePair[6];
        Integer protocolVersion = 1;
        pairs[0] = new KeyValuePair("protocolVersion", protocolVersion);
        VoiceSessionKey key = owner.key;
        String ownerId = key.ownerId;
        pairs[1] = new KeyValuePair("ownerId", ownerId);
        Long generation = key.generation;
        pairs[2] = new KeyValuePair("generation", generation);
        Long seq = owner.seq += 1L;
        pairs[3] = new KeyValuePair("seq", seq);
        pairs[4] = new KeyValuePair("operationId", operationId);
        pairs[5] = new KeyValuePair("type", type);
        Map baseFields = MapHelpers.mapOf(pairs);
        AbstractMap event = new LinkedHashMap<>(baseFields);
        event.putAll(fields);
        eventSink.invoke(event);
    }

    /**
     * Closes the owner and reports a fatal error event. Raising the closed generation to this
     * key's generation makes isStale reject this and every older generation for the owner id; for
     * example, a closed value of 2 and a key generation of 5 leave 5.
     */
    public final void failSession(ManagedSession session, VoiceError error) {
        OwnerState owner = session.owner;
        owner.closed = true;
        String ownerId = owner.key.ownerId;
        LinkedHashMap closed = this.closedGenerations;
        Long previous = (Long) closed.get(ownerId);
        closed.put(ownerId, Math.max(previous != null ? previous.longValue() : -1L, owner.key.generation));
        String operationId = session.operationId;
        KeyValuePair[] pairs = new KeyValuePair[3];
        String code = error.code;
        pairs[0] = new KeyValuePair("code", code);
        String message = error.description;
        pairs[1] = new KeyValuePair("message", message);
        Boolean fatal = Boolean.TRUE;
        pairs[2] = new KeyValuePair("fatal", fatal);
        emitEvent(owner, operationId, "error", MapHelpers.mapOf(pairs));
    }

    /**
     * Uses the same matching and queuing rules as cancelSpeech, but asks the recognition to stop
     * instead of finishing it as canceled.
     */
    public final void stopSpeech(VoiceSessionKey key, String operationId, ResultCallback callback) {
        operationId.getClass();
        this.threadGuard.checkThread();
        if (isStale(key)) {
            callback.invoke(staleOwnerError());
            return;
        }
        ManagedSession session = this.activeSession;
        if (session != null && StringUtils2.areEqual(session.owner.key, key)
                && StringUtils2.areEqual(session.operationId, operationId) && session.kind.equals("speech")) {
            session.callbacks.add(callback);
            SpeechRecognitionListener recognition = session.recognition;
            recognition.getClass();
            recognition.stop();
            return;
        }
        callback.invoke(null);
    }

    /**
     * A key is current only if its generation is above the closed generation, at least the latest
     * started generation, and its OwnerState, if any, is not closed. Example with closed 3 and
     * latest 5: generation 3 is stale because it is not above 3, 4 is stale because it is below 5,
     * and 5 is current unless its owner state was closed. An owner id absent from both maps
     * compares against -1.
     */
    public final boolean isStale(VoiceSessionKey key) {
        long generation = key.generation;
        String ownerId = key.ownerId;
        Long closed = (Long) this.closedGenerations.get(ownerId);
        if (generation > (closed != null ? closed.longValue() : -1L)) {
            Long latest = (Long) latestGenerations.get(ownerId);
            if (generation >= (latest != null ? latest.longValue() : -1L)) {
                OwnerState owner = (OwnerState) owners.get(key);
                if (owner == null || !owner.closed) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Starts speech recognition for a validated session. The recognizer is created and given its
     * listener, and a 5000 ms timeout is scheduled before listening starts. A start failure
     * finishes the recognition with an error instead of throwing.
     */
    public final void startSpeech(SpeechRequest request, ResultCallback callback) {
        HandlerHolder guard = this.threadGuard;
        guard.checkThread();
        ManagedSession session = beginSession(request.key, request.operationId, "speech", callback);
        if (session != null) {
            SpeechOwnerListener ownerListener = new SpeechOwnerListener(this, session);
            SessionCallback onDone = new SessionCallback(this, session, (byte) 1);
            Context context = this.context;
            Function1 factory = this.recognizerFactory;
            SpeechRecognitionListener recognition = new SpeechRecognitionListener(context, request, guard,
                    ownerListener, onDone, factory);
            session.recognition = recognition;
            guard.checkThread();
            // The new recognition must have no recognizer yet and must not be finished; otherwise
            // ErrorLog.fail is called and nothing starts.
            if (recognition.recognizer != null || recognition.finished) {
                ErrorLog.fail("Check failed.");
                return;
            }
            try {
                SpeechRecognizer recognizer = (SpeechRecognizer) factory.invoke(context);
                recognition.recognizer = recognizer;
                recognizer.getClass();
                recognizer.setRecognitionListener(recognition);
                recognition.timeout = guard.schedule(5000L, new TimeoutTask(recognition, (byte) 2));
                SpeechRecognizer started = recognition.recognizer;
                started.getClass();
                started.startListening(recognition.buildIntent());
            } catch (SecurityException e) {
                recognition.finish("error", false, new VoiceError("permissionDenied", "Microphone permission is required."), true);
            } catch (RuntimeException e) {
                recognition.finish("error", false, new VoiceError("recognizerUnavailable", "Android speech recognition is unavailable."),
                        true);
            }
            // Success is reported only if the session is still the active one after the start
            // attempt. The start callback is cleared before it is invoked, so it fires at most
            // once.
            if (activeSession == session) {
                ResultCallback startCallback = session.startCallback;
                session.startCallback = null;
                if (startCallback != null) {
                    startCallback.invoke(null);
                }
            }
        }
    }

    /**
     * Clears the local and the process-wide session slots. The compare-and-set retries while the
     * slot still holds this session, and ErrorLog.fail is called if it holds something else. When
     * the manager has been disposed, the executor is shut down after the release.
     */
    public final void releaseSession(ManagedSession session) {
        activeSession = null;
        AtomicReference current = OwnerHolder.current;
        do {
            if (current.compareAndSet(session, null)) {
                if (disposed) {
                    executor.shutdown();
                }
                return;
            }
        } while (current.get() == session);
        ErrorLog.fail("Check failed.");
    }

    /**
     * Collects the keys of open owners first and closes them afterwards, so closeOwner, which can
     * add to the owners map and set closed flags, never runs while the map is being iterated. Each
     * close gets a callback that does nothing.
     */
    public final void closeAllOwners(String reason) {
        ArrayList openOwners = new ArrayList<>();
        for (Object owner : owners.values()) {
            if (!((OwnerState) owner).closed) {
                openOwners.add(owner);
            }
        }
        ArrayList keys = new ArrayList<>(IterableUtils.collectionSizeOrDefault(openOwners));
        for (Object owner : openOwners) {
            keys.add(((OwnerState) owner).key);
        }
        for (Object key : keys) {
            closeOwner((VoiceSessionKey) key, reason, new NoOpCallback((byte) 5));
        }
    }

    /**
     * Foreground is set only when the app is visible and the manager is not disposed. Any other
     * call closes all owners with reason background, which also stops a matching active session.
     */
    public final void setForeground(boolean visible) {
        threadGuard.checkThread();
        boolean active;
        if (visible && !disposed) {
            active = true;
        } else {
            active = false;
        }
        foreground = active;
        if (!active) {
            closeAllOwners("background");
        }
    }

    /**
     * Emits a stopped event only when a stop reason was set and the owner has not reported one
     * yet, then invokes every queued callback with null. The list is copied and cleared before any
     * callback runs, so none is called twice and one added during this pass is not called in it.
     */
    public final void finishSession(ManagedSession session) {
        String reason = session.stopReason;
        ArrayList callbacks = session.callbacks;
        if (reason != null) {
            OwnerState owner = session.owner;
            if (!owner.stopReported) {
                owner.stopReported = true;
                Map fields = Collections.singletonMap("reason", reason);
                fields.getClass();
                emitEvent(owner, "session", "stopped", fields);
            }
        }
        Iterable pending = CollectionUtils.toList(callbacks);
        callbacks.clear();
        for (Function1 callback : (Iterable<Function1>) pending) {
            callback.invoke(null);
        }
    }

    /**
     * The closed generation and closed flag are updated before any other check, so even a rejected
     * call blocks later use of this generation. A generation below the latest started one gets
     * staleOwner. If the active session belongs to this key, it is marked stopping, keeps its
     * first stop reason, queues callback and has its wake loop and recognition stopped, and the
     * callback then waits for finishSession.
     */
    public final void closeOwner(VoiceSessionKey key, String reason, Function1 callback) {
        key.getClass();
        long generation = key.generation;
        reason.getClass();
        this.threadGuard.checkThread();
        LinkedHashMap closed = this.closedGenerations;
        String ownerId = key.ownerId;
        Long previous = (Long) closed.get(ownerId);
        closed.put(ownerId, Math.max(previous != null ? previous.longValue() : -1L, generation));
        LinkedHashMap ownerMap = owners;
        Object existing = ownerMap.get(key);
        if (existing == null) {
            existing = new OwnerState(key);
            ownerMap.put(key, existing);
        }
        OwnerState owner = (OwnerState) existing;
        owner.closed = true;
        Long latest = (Long) latestGenerations.get(ownerId);
        if (generation < (latest != null ? latest.longValue() : -1L)) {
            callback.invoke(staleOwnerError());
            return;
        }
        ManagedSession session = this.activeSession;
        if (session != null && StringUtils2.areEqual(session.owner.key, key)) {
            session.stopping = true;
            if (session.stopReason == null) {
                session.stopReason = reason;
            }
            session.callbacks.add(callback);
            FileHolder wakeJob = session.wakeJob;
            if (wakeJob != null) {
                // Signal the wake loop to stop and wake its thread if it is parked.
                RetryLoop loop = (RetryLoop) wakeJob.detector;
                loop.cancelled.set(true);
                Thread thread = loop.workerThread;
                if (thread != null) {
                    LockSupport.unpark(thread);
                }
            }
            SpeechRecognitionListener recognition = session.recognition;
            if (recognition != null) {
                recognition.threadGuard.checkThread();
                SpeechRecognitionListener.finishWithDefaults(recognition, "canceled", false, null, 4);
            }
            return;
        }
        // With no matching active session there is nothing left to finish later, so the stopped
        // report and the null callback happen right here.
        if (!owner.stopReported) {
            owner.stopReported = true;
            Map fields = Collections.singletonMap("reason", reason);
            fields.getClass();
            emitEvent(owner, "session", "stopped", fields);
        }
        callback.invoke(null);
    }
}
