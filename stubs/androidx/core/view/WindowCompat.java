// Stand-in for AndroidX's WindowCompat: gives a window's insets controller.
package androidx.core.view;

import android.view.View;
import android.view.Window;

public final class WindowCompat {
  private WindowCompat() {
  }

  public static WindowInsetsControllerCompat getInsetsController(Window window, View view) {
    return new WindowInsetsControllerCompat(window.getInsetsController());
  }
}
