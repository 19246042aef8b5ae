// Stand-in for Kotlin's empty coroutine context.
package G2;

public final class h_2 implements g_2 {
  public static final h_2 m = new h_2();

  private h_2() {
  }

  @Override
  public g_2 w(c_2 key) {
    return this;
  }

  @Override
  public Object S(Object initial, P2.p_2 operation) {
    return initial;
  }

  @Override
  public b_2 c(c_2 key) {
    return null;
  }

  @Override
  public g_2 j(g_2 other) {
    return other;
  }
}
