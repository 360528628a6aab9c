/*
 * Serves one message-channel command per instance, chosen by the byte fixed at construction. It
 * reads any arguments from the payload list and calls the matching method on the owner, on its
 * session cast to TrackPlayer, or on its track selector. It then sends a single reply through the
 * result. Successful calls reply with IdentityHelper.wrap of the returned value, or of null for
 * commands with no result. Any Throwable from the call becomes a three-element error list instead
 * of propagating, while argument unpacking happens before the try and can still throw.
 */
package unnamed;

import android.util.Log;

import java.util.List;

public final class RpcCommandHandler implements MessageHandler {

    public final ServiceOwner owner;
    /**
     * Values 0 to 11 select a command; any other value falls into the default relative-seek
     * branch.
     */
    public final byte caseId;

    public RpcCommandHandler(final ServiceOwner playerService, final byte flag) {
        this.caseId = flag;
        this.owner = playerService;
    }

    @Override
    public void dispatch(final Object payload, final PhoneControlHelper result) {
        final byte caseId = this.caseId;
        final ServiceOwner owner = this.owner;
        switch (caseId) {
            case 0: {
                List wrapped;
                // The error reply holds the exception's simple class name, its toString, and one
                // string joining the cause with the full stack trace.
                try { wrapped = IdentityHelper.wrap(((TrackPlayer) owner.session).getAudioTracks()); } catch (final Throwable e) { wrapped = ListUtil.listOf(e.getClass().getSimpleName(), e.toString(), StringConcat.concat("Cause: ", e.getCause(), ", Stacktrace: ", Log.getStackTraceString(e))); }
                result.sendReply(wrapped);
                break;
            }
            case 1: {
                List wrapped2;
                try { wrapped2 = IdentityHelper.wrap(((TrackPlayer) owner.session).getVideoTracks()); } catch (final Throwable e2) { wrapped2 = ListUtil.listOf(e2.getClass().getSimpleName(), e2.toString(), StringConcat.concat("Cause: ", e2.getCause(), ", Stacktrace: ", Log.getStackTraceString(e2))); }
                result.sendReply(wrapped2);
                break;
            }
            case 2: {
                List wrapped3;
                try { wrapped3 = IdentityHelper.wrap(owner.queryState()); } catch (final Throwable e3) { wrapped3 = ListUtil.listOf(e3.getClass().getSimpleName(), e3.toString(), StringConcat.concat("Cause: ", e3.getCause(), ", Stacktrace: ", Log.getStackTraceString(e3))); }
                result.sendReply(wrapped3);
                break;
            }
            case 3: {
                // Unpacking sits outside the try, so a short list, a wrong element type or a null
                // element throws to the caller and no reply is sent.
                final List args = (List) payload;
                final Object value = args.get(0);
                // getClass on the element throws NullPointerException for a null argument before
                // the unboxing cast.
                value.getClass();
                // The cast needs a boxed Long; an Integer element fails with ClassCastException
                // here, outside the error handling.
                final long start = (Long) value;
                final Object value2 = args.get(1);
                value2.getClass();
                final long end = (Long) value2;
                List wrapped4;
                try {
                    owner.setWindow(start, end);
                    // Commands without a result confirm success by wrapping null.
                    wrapped4 = IdentityHelper.wrap(null);
                } catch (final Throwable e4) {
                    wrapped4 = ListUtil.listOf(e4.getClass().getSimpleName(), e4.toString(), StringConcat.concat("Cause: ", e4.getCause(), ", Stacktrace: ", Log.getStackTraceString(e4)));
                }
                result.sendReply(wrapped4);
                break;
            }
            case 4: {
                final List args2 = (List) payload;
                final Object value3 = args2.get(0);
                value3.getClass();
                final boolean muted = (Boolean) value3;
                List wrapped5;
                try {
                    owner.setMuted(muted);
                    wrapped5 = IdentityHelper.wrap(null);
                } catch (final Throwable e5) {
                    wrapped5 = ListUtil.listOf(e5.getClass().getSimpleName(), e5.toString(), StringConcat.concat("Cause: ", e5.getCause(), ", Stacktrace: ", Log.getStackTraceString(e5)));
                }
                result.sendReply(wrapped5);
                break;
            }
            case 5: {
                List wrapped6;
                try { wrapped6 = IdentityHelper.wrap(owner.readValues()); } catch (final Throwable e6) { wrapped6 = ListUtil.listOf(e6.getClass().getSimpleName(), e6.toString(), StringConcat.concat("Cause: ", e6.getCause(), ", Stacktrace: ", Log.getStackTraceString(e6))); }
                result.sendReply(wrapped6);
                break;
            }
            case 6: {
                final List args3 = (List) payload;
                final Object value4 = args3.get(0);
                value4.getClass();
                final long start2 = (Long) value4;
                final Object value5 = args3.get(1);
                value5.getClass();
                final long end2 = (Long) value5;
                List wrapped7;
                try {
                    // Same two-Long argument shape as command 3, but routed to setWindowOffset.
                    owner.setWindowOffset(start2, end2);
                    wrapped7 = IdentityHelper.wrap(null);
                } catch (final Throwable e7) {
                    wrapped7 = ListUtil.listOf(e7.getClass().getSimpleName(), e7.toString(), StringConcat.concat("Cause: ", e7.getCause(), ", Stacktrace: ", Log.getStackTraceString(e7)));
                }
                result.sendReply(wrapped7);
                break;
            }
            case 7: {
                List wrapped8;
                try {
                    // A null selector is thrown inside the try, so the caller gets an error reply
                    // rather than an exception.
                    final ParameterizedTrackSelector selector = owner.trackSelector;
                    if (selector != null) {
                        // resetState must run on the builder before TrackParameters is built,
                        // because its constructor reads the builder's fields only once.
                        final SessionConfig config = selector.buildParameters();
                        config.resetState();
                        selector.setParameters(new TrackParameters(config));
                        wrapped8 = IdentityHelper.wrap(null);
                    } else {
                        throw new IllegalStateException("Cannot enable auto video quality: track selector is null");
                    }
                } catch (final Throwable e8) {
                    wrapped8 = ListUtil.listOf(e8.getClass().getSimpleName(), e8.toString(), StringConcat.concat("Cause: ", e8.getCause(), ", Stacktrace: ", Log.getStackTraceString(e8)));
                }
                result.sendReply(wrapped8);
                break;
            }
            case 8: {
                final List args4 = (List) payload;
                final Object value6 = args4.get(0);
                value6.getClass();
                // Volume and rate arguments must arrive as boxed Double, not Float or Integer.
                final double volume = (Double) value6;
                List wrapped9;
                try {
                    owner.setVolume(volume);
                    wrapped9 = IdentityHelper.wrap(null);
                } catch (final Throwable e9) {
                    wrapped9 = ListUtil.listOf(e9.getClass().getSimpleName(), e9.toString(), StringConcat.concat("Cause: ", e9.getCause(), ", Stacktrace: ", Log.getStackTraceString(e9)));
                }
                result.sendReply(wrapped9);
                break;
            }
            case 9: {
                final List args5 = (List) payload;
                final Object value7 = args5.get(0);
                value7.getClass();
                final double speed = (Double) value7;
                List wrapped10;
                try {
                    owner.setPlaybackRate(speed);
                    wrapped10 = IdentityHelper.wrap(null);
                } catch (final Throwable e10) {
                    wrapped10 = ListUtil.listOf(e10.getClass().getSimpleName(), e10.toString(), StringConcat.concat("Cause: ", e10.getCause(), ", Stacktrace: ", Log.getStackTraceString(e10)));
                }
                result.sendReply(wrapped10);
                break;
            }
            case 10: {
                List wrapped11;
                try {
                    final TrackPlayer player = (TrackPlayer) owner.session;
                    // prepare runs before the track toggle; commands 10 and 11 differ only in the
                    // enabled flag passed for track index 1.
                    player.prepare();
                    player.setTrackEnabled(1, true);
                    wrapped11 = IdentityHelper.wrap(null);
                } catch (final Throwable e11) {
                    wrapped11 = ListUtil.listOf(e11.getClass().getSimpleName(), e11.toString(), StringConcat.concat("Cause: ", e11.getCause(), ", Stacktrace: ", Log.getStackTraceString(e11)));
                }
                result.sendReply(wrapped11);
                break;
            }
            case 11: {
                List wrapped12;
                try {
                    final TrackPlayer player2 = (TrackPlayer) owner.session;
                    player2.prepare();
                    player2.setTrackEnabled(1, false);
                    wrapped12 = IdentityHelper.wrap(null);
                } catch (final Throwable e12) {
                    wrapped12 = ListUtil.listOf(e12.getClass().getSimpleName(), e12.toString(), StringConcat.concat("Cause: ", e12.getCause(), ", Stacktrace: ", Log.getStackTraceString(e12)));
                }
                result.sendReply(wrapped12);
                break;
            }
            // Reached by every caseId outside 0 to 11.
            default: {
                final List args6 = (List) payload;
                final Object value8 = args6.get(0);
                value8.getClass();
                final long offset = (Long) value8;
                List wrapped13;
                try {
                    final TrackPlayer player3 = (TrackPlayer) owner.session;
                    // The target is computed by seekRelative from the position read just before
                    // and the Long offset from the payload.
                    player3.seekRelative(player3.getCurrentPosition(), offset);
                    wrapped13 = IdentityHelper.wrap(null);
                } catch (final Throwable e13) {
                    wrapped13 = ListUtil.listOf(e13.getClass().getSimpleName(), e13.toString(), StringConcat.concat("Cause: ", e13.getCause(), ", Stacktrace: ", Log.getStackTraceString(e13)));
                }
                result.sendReply(wrapped13);
                break;
            }
        }
    }
}
