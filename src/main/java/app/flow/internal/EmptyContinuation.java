package app.flow.internal;

final class EmptyContinuation implements G2.d_2 {
  /**
   * Shared single instance; the constructor is private, so no other exists.
   */
  public static final EmptyContinuation instance = new EmptyContinuation();
  private static final G2.g_2 context = G2.h_2.m;
  
  private EmptyContinuation() {
  }
  
  @Override
  public G2.g_2 d() {
    return context;
  }
  
  // Results are ignored.
  @Override
  public void u(Object result) {
  }
}
