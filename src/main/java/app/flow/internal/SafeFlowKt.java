package app.flow.internal;

import Q2.D_2;

import f3.J_2;

public abstract class SafeFlowKt {
  public static final d3.e_2 safeFlow(final d3.e_2 $this$safeFlow, G2.g_2 exceptionTraceAddedContext) {
    return createSafeFlow($this$safeFlow, exceptionTraceAddedContext);
  }
  
  public static final Object withContextUndispatched(G2.g_2 newContext, Object value, Object oldValue, P2.p_2 block, G2.d_2 continuation) {
    Object result;
    // The value returned here is kept so the finally block can pass it back to J_2.a.
    Object oldValue2 = J_2.c(newContext, oldValue);
    try {
      ContinuationWithContext cwc = new ContinuationWithContext(continuation, newContext);
      result = ((P2.p_2) D_2.b(block, 2)).n(value, cwc);
    }
    finally {
      // This runs in finally, so it happens even when the block throws.
      J_2.a(newContext, oldValue2);
    }
    if (result == H2.b_2.c()) {
      I2.h_2.c(continuation);
    }
    return result;
  }
  
  // Fills in the thread context value when bit 4 of the mask is set.
  public static Object withContextUndispatched$default(G2.g_2 newContext, Object value, Object oldValue, P2.p_2 block, G2.d_2 continuation, int mask, Object handler) {
    if ((mask & 4) != 0) {
      oldValue = J_2.b(newContext);
    }
    return withContextUndispatched(newContext, value, oldValue, block, continuation);
  }
  
  private static final d3.e_2 createSafeFlow(final d3.e_2 $this$createSafeFlow, final G2.g_2 context) {
    // Channel and no-op collectors are returned as they are.
    if ($this$createSafeFlow instanceof ChannelCollector) {
      return $this$createSafeFlow;
    }
    if ($this$createSafeFlow instanceof NopCollector) {
      return $this$createSafeFlow;
    }
    // Any other collector is wrapped together with the given context.
    return new e3.w_2($this$createSafeFlow, context);
  }
}
