// Stand-in for AndroidX's WindowInsetsCompat and its Type.
package androidx.core.view;

import android.view.WindowInsets;

public final class j0_2 {
  private j0_2() {
  }

  public static final class m_2 {
    private m_2() {
    }

    public static int b() {
      return WindowInsets.Type.systemBars();
    }
  }
}
