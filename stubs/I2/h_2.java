// Stand-in for Kotlin's debug probes: told that a block suspended; nothing watches here.
package I2;

public final class h_2 {
  private h_2() {
  }

  public static void c(G2.d_2 continuation) {
  }
}
