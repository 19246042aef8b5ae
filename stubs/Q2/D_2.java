// Stand-in for Kotlin's type-cast intrinsics: checks nothing and hands the function back.
package Q2;

public final class D_2 {
  private D_2() {
  }

  public static Object b(Object function, int arity) {
    return function;
  }
}
