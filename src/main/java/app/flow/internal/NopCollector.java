package app.flow.internal;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class NopCollector implements FlowCollector {
  public static final NopCollector instance = new NopCollector();
  
  private NopCollector() {
  }
  
  @Override
  public Object emit(Object value, Continuation continuation) {
    // Every value is discarded and Unit returned for all inputs.
    return Unit.INSTANCE;
  }
}
