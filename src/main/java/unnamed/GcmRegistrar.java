/*
 * Builds, once at class load, a registration intent aimed at one package and a hot shared event
 * stream whose upstream starts running at once in a new coroutine. The upstream is a
 * callback-based source passed through an operator and a completion step. It is then shared into a
 * broadcast buffer that is exposed read-only through sharedEvents.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

/** Holds the GCM registration intent and a hot flow that is shared from the moment the class loads. */
public abstract class GcmRegistrar {

  public static Context appContext;
  public static final Intent registerIntent;
  public static final ReadOnlyBroadcast sharedEvents;

  static {
    Intent intent = new Intent("com.google.android.c2dm.intent.REGISTER");
    intent.setPackage("com.google.android.gms");
    registerIntent = intent;
    FlowBlock producer = new FlowBlock(2, null);
    EmptyContext emptyContext;
    OverflowPolicy overflowPolicy;
    CallbackFlowSource source =
        new CallbackFlowSource(producer, emptyContext = EmptyContext.INSTANCE, -2, overflowPolicy = OverflowPolicy.SUSPEND);
    StepBlock step = new StepBlock(2, null);
    StepOperator operator = new StepOperator(step, null);
    OperatedFlow operated = new OperatedFlow(source, operator, (byte) 0);
    CompletionBlock completion = new CompletionBlock(3, null, (byte) 1);
    PhoneControlHelper upstreamFlow = new PhoneControlHelper(operated, completion, (byte) 29);
    PoolDispatcher dispatcher = DefaultDispatchers.DEFAULT;
    Scope scope = Scopes.create(ScopeContexts.DEFAULT);
    SharingStartPolicy started = new SharingStartPolicy();
    ChannelFactoryHolder.FACTORY.getClass();
    int defaultCapacity = ChannelDefaults.DEFAULT_CAPACITY;
    // Capacity is at least 1. The buffer takes capacity - 1 and the replay size adds the 1 back,
    // so a default of 8 gives a buffer of 7 and a replay size of 8.
    int capacity = 1 >= defaultCapacity ? 1 : defaultCapacity;
    SharingConfig config = new SharingConfig(capacity - 1, overflowPolicy, emptyContext, upstreamFlow);
    int bufferCapacity = config.bufferCapacity;
    OverflowPolicy overflow = (OverflowPolicy) config.overflow;
    if (bufferCapacity >= 0) {
      int total = bufferCapacity + 1;
      // A sum that overflows past Integer.MAX_VALUE turns negative and is clamped to
      // Integer.MAX_VALUE.
      int replaySize = total < 0 ? Integer.MAX_VALUE : total;
      BroadcastFlow broadcast = new BroadcastFlow(replaySize, overflow);
      ExecutionContext sharingContext = (ExecutionContext) config.context;
      FlowSource upstream = (FlowSource) config.upstream;
      StartMode mode;
      if (started.equals(StartPolicies.EAGER)) {
        mode = StartMode.DEFAULT;
      } else {
        mode = StartMode.UNDISPATCHED;
      }
      SharingBlock block = new SharingBlock(started, upstream, broadcast, null);
      ExecutionContext context = ContextUtils.merge(scope.getContext(), sharingContext, true);
      PoolDispatcher defaultDispatcher = DefaultDispatchers.DEFAULT;
      // A context that is not the default dispatcher and has no interceptor gets the default
      // dispatcher added, so the sharing coroutine has a dispatcher to run on.
      if (context != defaultDispatcher && context.get(ContextKeys.INTERCEPTOR) == null) {
        context = context.plus(defaultDispatcher);
      }
      BaseCoroutine coroutine;
      if (mode == StartMode.LAZY) {
        coroutine = new LazyCoroutine(context, block);
      } else {
        coroutine = new ActiveCoroutine(context, true);
      }
      // Starting here makes the stream hot: upstream collection begins at class load, not on the
      // first subscription.
      coroutine.start(mode, coroutine, block);
      sharedEvents = new ReadOnlyBroadcast(broadcast);
    } else {
      Failures.illegalArgument(Texts.withNumber(bufferCapacity, "extraBufferCapacity cannot be negative, but was "));
      sharedEvents = null;
    }
  }
}
