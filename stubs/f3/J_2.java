// Stand-in for the coroutines library's thread context: the context installed on the running thread.
package f3;

public final class J_2 {
  private static final ThreadLocal<Object> installed = new ThreadLocal<>();

  private J_2() {
  }

  public static Object b(G2.g_2 context) {
    return installed.get();
  }

  public static Object c(G2.g_2 context, Object value) {
    Object previous = installed.get();
    installed.set(context);
    return previous;
  }

  public static void a(G2.g_2 context, Object previous) {
    installed.set(previous);
  }
}
