// Stand-in for AndroidX's WindowInsetsControllerCompat: hands on to the window's insets controller.
package androidx.core.view;

import android.view.WindowInsetsController;

public final class H0_2 {
  private final WindowInsetsController controller;

  H0_2(WindowInsetsController controller) {
    this.controller = controller;
  }

  public void a(int types) {
    controller.hide(types);
  }

  public void b(int behavior) {
    controller.setSystemBarsBehavior(behavior);
  }

  public void c(int types) {
    controller.show(types);
  }
}
