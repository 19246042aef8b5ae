package support;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.function.Function;

/**
 * The app's own settings, kept in SharedPreferences so that they last across starts.
 */
public class PreferenceStore {
  private static final String NOTIFICATION_REQUESTED = "notificationRequested";
  private final SharedPreferences preferences;
  
  public PreferenceStore(Context context) {
    preferences = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
  }
  
  /**
   * Calls back with true when no notification request was recorded before, and records one;
   * with false ever after.
   */
  public void checkNotificationRequest(Function<Boolean, ?> callback) {
    // A missing key reads as false, so the very first call sees no earlier request.
    boolean wasEmpty = !preferences.getBoolean(NOTIFICATION_REQUESTED, false);
    if (wasEmpty) {
      // apply() saves in the background, yet a later check in this process already reads true.
      preferences.edit().putBoolean(NOTIFICATION_REQUESTED, true).apply();
    }
    callback.apply(wasEmpty);
  }
}
