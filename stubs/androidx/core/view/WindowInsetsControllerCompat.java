// Stand-in for AndroidX's WindowInsetsControllerCompat: hands on to the window's insets controller.
package androidx.core.view;

import android.view.WindowInsetsController;

public final class WindowInsetsControllerCompat {
  public static final int BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE =
      WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE;

  private final WindowInsetsController controller;

  WindowInsetsControllerCompat(WindowInsetsController controller) {
    this.controller = controller;
  }

  public void hide(int types) {
    controller.hide(types);
  }

  public void setSystemBarsBehavior(int behavior) {
    controller.setSystemBarsBehavior(behavior);
  }

  public void show(int types) {
    controller.show(types);
  }
}
