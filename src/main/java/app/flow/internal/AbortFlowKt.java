package app.flow.internal;

import kotlinx.coroutines.flow.FlowCollector;

public abstract class AbortFlowKt {
  // Rethrows the exception unless it was thrown for the given owner.
  public static final void checkOwnership(final AbortFlowException caughtException, final FlowCollector owner) {
    // Compared by identity, so an equal but different collector still rethrows.
    if (caughtException.collector != owner) {
      throw caughtException;
    }
  }
}
