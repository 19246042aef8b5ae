// Stand-in for Kotlin's continuation: where a suspended call resumes with its result.
package G2;

public interface d_2 {
  g_2 d();

  void u(Object result);
}
