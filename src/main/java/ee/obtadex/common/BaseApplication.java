package ee.obtadex.common;

import Q2.m_2;

import android.app.Application;

import support.PreferenceStore;

public class BaseApplication extends Application {
  public PreferenceStore preferenceStore;
  
  public final PreferenceStore getPreferenceStore() {
    PreferenceStore store = preferenceStore;
    // The field stays null until onCreate runs; that case goes to m_2.p.
    if (store == null)
      m_2.p("preferenceStore");
    
    return store;
  }
  
  public final void setPreferenceStore(PreferenceStore store) {
    m_2.e(store, "<set-?>");
    preferenceStore = store;
  }
  
  @Override
  public void onCreate() {
    super.onCreate();
    // Created once per process, when the application starts.
    PreferenceStore store = new PreferenceStore(this);
    setPreferenceStore(store);
  }
}
