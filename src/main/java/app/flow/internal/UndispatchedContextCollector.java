/*
 * Forwards each emitted value to the downstream collector through
 * SafeFlowKt.withContextUndispatched, passing the fixed context, the value and a forwarding
 * lambda; emit returns whatever that helper returns.
 */
package app.flow.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Collector that emits each value to the downstream collector inside the given context.
 */
final class UndispatchedContextCollector implements FlowCollector {
  private final FlowCollector downstream;
  private final CoroutineContext context;
  private final Function2 emitDownstream;

  UndispatchedContextCollector(FlowCollector downstream, CoroutineContext context) {
    this.downstream = downstream;
    this.context = context;
    // Built once and shared by every emit, so no new lambda is made per value.
    this.emitDownstream = (v, c) -> downstream.emit(v, (Continuation) c);
  }

  @Override
  public Object emit(Object value, Continuation continuation) {
    return SafeFlowKt.withContextUndispatched$default(context, value, null, emitDownstream, continuation, 4, null);
  }
}
