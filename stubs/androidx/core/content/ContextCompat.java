// Stand-in for AndroidX's ContextCompat: checks a permission on the context.
package androidx.core.content;

import android.content.Context;

public final class ContextCompat {
  private ContextCompat() {
  }

  public static int checkSelfPermission(Context context, String permission) {
    return context.checkSelfPermission(permission);
  }
}
