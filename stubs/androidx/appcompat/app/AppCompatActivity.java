// Stand-in for AndroidX's AppCompatActivity: a plain Activity with permission-request launchers.
package androidx.appcompat.app;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class AppCompatActivity extends Activity {
  private final List<Consumer<Boolean>> permissionCallbacks = new ArrayList<>();

  /** Registers a launcher whose request code is its place in the list of callbacks. */
  public final ActivityResultLauncher registerForActivityResult(
      ActivityResultContracts.RequestPermission contract, Consumer<Boolean> callback) {
    // No lifecycle check happens here, unlike AndroidX, which throws if a launcher is registered
    // once the activity is started.
    permissionCallbacks.add(callback);
    return new ActivityResultLauncher(this, permissionCallbacks.size() - 1);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (requestCode >= 0 && requestCode < permissionCallbacks.size()) {
      boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
      permissionCallbacks.get(requestCode).accept(granted);
    }
  }
}
