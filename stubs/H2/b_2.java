// Stand-in for Kotlin's intrinsics: the one marker that a call returns when it suspended.
package H2;

public final class b_2 {
  private static final Object SUSPENDED = new Object();

  private b_2() {
  }

  public static Object c() {
    return SUSPENDED;
  }
}
