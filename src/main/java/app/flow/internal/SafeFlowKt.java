/*
 * Chooses the collector used for safe flow collection and runs a block under a replaced thread
 * context without dispatching. safeFlow passes channel and no-op collectors through unchanged and
 * wraps any other collector in UndispatchedContextCollector with the given context.
 * withContextUndispatched installs the new context's thread-local values, invokes the block with a
 * continuation that reports the new context, and restores the earlier values whether the block
 * returns or throws.
 */
package app.flow.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.internal.ThreadContextKt;

public abstract class SafeFlowKt {
  public static final FlowCollector safeFlow(final FlowCollector collector, CoroutineContext exceptionTraceAddedContext) {
    return createSafeFlow(collector, exceptionTraceAddedContext);
  }
  
  public static final Object withContextUndispatched(CoroutineContext newContext, Object value, Object oldValue, Function2 block, Continuation continuation) {
    Object result;
    // The value returned here is kept so the finally block can pass it back to restoreThreadContext.
    Object previousValue = ThreadContextKt.updateThreadContext(newContext, oldValue);
    try {
      // The block runs on the current thread, and the wrapping continuation makes it see
      // newContext rather than the caller's context.
      result = ((Function2) TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2))
        .invoke(value, new ContinuationWithContext(continuation, newContext));
    }
    finally {
      ThreadContextKt.restoreThreadContext(newContext, previousValue);
    }
    // On suspension the debug probe is told that the caller's continuation has suspended; any
    // other result is returned unchanged.
    if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
      DebugProbesKt.probeCoroutineSuspended(continuation);
    }
    return result;
  }
  
  // Fills in the thread context value when bit 4 of the mask is set.
  public static Object withContextUndispatched$default(CoroutineContext newContext, Object value, Object oldValue, Function2 block, Continuation continuation, int mask, Object handler) {
    if ((mask & 4) != 0) {
      oldValue = ThreadContextKt.threadContextElements(newContext);
    }
    return withContextUndispatched(newContext, value, oldValue, block, continuation);
  }
  
  private static final FlowCollector createSafeFlow(final FlowCollector collector, final CoroutineContext context) {
    // Channel and no-op collectors are returned as they are.
    if (collector instanceof ChannelCollector) {
      return collector;
    }
    if (collector instanceof NopCollector) {
      return collector;
    }
    return new UndispatchedContextCollector(collector, context);
  }
}
