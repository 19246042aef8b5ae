package app.flow.internal;

public abstract class AbortFlowKt {
  // Rethrows the exception unless it was thrown for the given owner.
  public static final void checkOwnership(final AbortFlowException caughtException, final d3.e_2 owner) {
    // Compared by identity, so an equal but different collector still rethrows.
    if (caughtException.collector != owner) {
      throw caughtException;
    }
  }
}
