// Stand-in for Kotlin's Unit: the one value a call returns when it has nothing to return.
package C2;

public final class t_2 {
  public static final t_2 a = new t_2();

  private t_2() {
  }
}
