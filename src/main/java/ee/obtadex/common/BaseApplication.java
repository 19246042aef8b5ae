/*
 * Creates one preference store when the application starts and exposes it through a getter that
 * throws if it is read before onCreate has set it.
 */
package ee.obtadex.common;

import android.app.Application;

import kotlin.jvm.internal.Intrinsics;

import support.PreferenceStore;

public class BaseApplication extends Application {
  public PreferenceStore preferenceStore;
  
  public final PreferenceStore getPreferenceStore() {
    // The field stays null until onCreate runs; that case throws UninitializedPropertyAccessException.
    if (preferenceStore == null)
      Intrinsics.throwUninitializedPropertyAccessException("preferenceStore");
    
    return preferenceStore;
  }
  
  public final void setPreferenceStore(PreferenceStore store) {
    // A null store is rejected with a null-parameter exception instead of being stored.
    Intrinsics.checkNotNullParameter(store, "<set-?>");
    preferenceStore = store;
  }
  
  @Override
  public void onCreate() {
    super.onCreate();
    setPreferenceStore(new PreferenceStore(this));
  }
}
