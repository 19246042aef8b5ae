/*
 * Adapts a send channel as a flow collector: each emitted value is sent to the channel, and emit
 * suspends for as long as that send suspends.
 */
package app.flow.internal;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.channels.SendChannel;
import kotlinx.coroutines.flow.FlowCollector;

public final class ChannelCollector implements FlowCollector {
  private final SendChannel channel;
  
  public ChannelCollector(SendChannel channel) {
    this.channel = channel;
  }
  
  @Override
  public Object emit(Object value, Continuation continuation) {
    // When send returns COROUTINE_SUSPENDED, that marker is passed up so the caller waits to be
    // resumed.
    Object result = this.channel.send(value, continuation);
    // Any result but COROUTINE_SUSPENDED is reported as Unit.
    return (result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE);
  }
}
