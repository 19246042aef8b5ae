package app.flow.internal;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.internal.ChannelFlow;
import kotlinx.coroutines.flow.internal.ChannelFlowOperator;

public final class ChannelFlowTransform extends ChannelFlowOperator implements Fuseable {
  public ChannelFlowTransform(Flow flow, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
    super(flow, context, capacity, onBufferOverflow);
  }
  
  @Override
  protected ChannelFlow create(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
    return new ChannelFlowTransform(flow, context, capacity, onBufferOverflow);
  }
  
  @Override
  public Flow dropChannelOperators() {
    return flow;
  }
  
  @Override
  protected Object flowCollect(FlowCollector collector, Continuation continuation) {
    Object result = flow.collect(collector, continuation);
    // Any result other than COROUTINE_SUSPENDED is replaced with Unit, so only these two are returned.
    return (result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE);
  }
  
  // Applies the defaults for the arguments whose bits are set in the mask.
  public ChannelFlowTransform(Flow flow, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow, int mask, DefaultConstructorMarker marker) {
    // Example: mask 6 sets bits 2 and 4, giving the empty context and capacity -3.
    this(flow,
        (mask & 2) != 0 ? EmptyCoroutineContext.INSTANCE : context,
        (mask & 4) != 0 ? -3 : capacity,
        (mask & 8) != 0 ? BufferOverflow.SUSPEND : onBufferOverflow);
  }
}
