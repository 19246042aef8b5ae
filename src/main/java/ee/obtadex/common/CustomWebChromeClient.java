/*
 * Forwards the WebView's show and hide full-screen requests to the owning BaseActivity, which
 * swaps its content view and keeps the callback for the back key.
 */
package ee.obtadex.common;

import android.view.View;
import android.webkit.WebChromeClient;

public class CustomWebChromeClient extends WebChromeClient {
  private final BaseActivity activity;
  
  CustomWebChromeClient(BaseActivity act) {
    activity = act;
  }
  
  public @Override void onHideCustomView() {
    activity.exitCustomView();
  }
  
  public @Override void onShowCustomView(View view, CustomViewCallback callback) {
    activity.enterCustomView(view, callback);
  }
}
