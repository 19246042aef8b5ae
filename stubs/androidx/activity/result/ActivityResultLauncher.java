// Stand-in for AndroidX's activity-result launcher: asks for one permission under its request code.
package androidx.activity.result;

import android.app.Activity;

public final class ActivityResultLauncher {
  private final Activity activity;
  private final int requestCode;

  public ActivityResultLauncher(Activity activity, int requestCode) {
    this.activity = activity;
    this.requestCode = requestCode;
  }

  public void launch(String permission) {
    activity.requestPermissions(new String[] {permission}, requestCode);
  }
}
