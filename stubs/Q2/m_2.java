// Stand-in for Kotlin's null and lateinit intrinsics.
package Q2;

public final class m_2 {
  private m_2() {
  }

  public static void p(String name) {
    throw new IllegalStateException("lateinit property " + name + " has not been initialized");
  }

  public static void e(Object value, String name) {
    if (value == null) {
      throw new NullPointerException("Parameter " + name + " must not be null");
    }
  }
}
