// Stand-in for AndroidX's ContextCompat: checks a permission on the context.
package androidx.core.content;

import android.content.Context;

public final class a_2 {
  private a_2() {
  }

  public static int a(Context context, String permission) {
    return context.checkSelfPermission(permission);
  }
}
