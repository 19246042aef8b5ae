// Stand-in for Kotlin's coroutine context: a set of elements looked up by key.
package G2;

public interface g_2 {
  g_2 w(c_2 key);

  Object S(Object initial, P2.p_2 operation);

  b_2 c(c_2 key);

  g_2 j(g_2 other);

  interface c_2 {
  }

  interface b_2 extends g_2 {
  }
}
