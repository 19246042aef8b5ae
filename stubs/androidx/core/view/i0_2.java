// Stand-in for AndroidX's WindowCompat: gives a window's insets controller.
package androidx.core.view;

import android.view.View;
import android.view.Window;

public final class i0_2 {
  private i0_2() {
  }

  public static H0_2 a(Window window, View view) {
    return new H0_2(window.getInsetsController());
  }
}
