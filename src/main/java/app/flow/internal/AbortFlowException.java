package app.flow.internal;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Internal exception used to abort flow collection. It keeps the collector that threw it,
 * so that {@link AbortFlowKt#checkOwnership} can tell it apart from other exceptions.
 */
public final class AbortFlowException extends CancellationException {
  public final transient FlowCollector collector;
  
  public AbortFlowException(FlowCollector ownerOfCompletion) {
    super("Flow was aborted, no more elements needed");
    this.collector = ownerOfCompletion;
  }
  
  /**
   * Returns with an empty stack trace and skips capturing one, since this exception only signals
   * an abort, not an error.
   */
  @Override
  public Throwable fillInStackTrace() {
    setStackTrace(new StackTraceElement[0]);
    return this;
  }
}
