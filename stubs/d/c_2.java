// Stand-in for AndroidX's activity-result launcher: asks for one permission under its request code.
package d;

import android.app.Activity;

public final class c_2 {
  private final Activity activity;
  private final int requestCode;

  public c_2(Activity activity, int requestCode) {
    this.activity = activity;
    this.requestCode = requestCode;
  }

  public void a(Object permission) {
    activity.requestPermissions(new String[] {(String) permission}, requestCode);
  }
}
