package support;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ee.obtadex.common.R;

/**
 * Web client that keeps track of the page shown, so that back on the home page leaves the app.
 */
public class AppWebViewClient extends WebViewClient {
  private final String homeUrl;
  private String currentUrl;
  
  public AppWebViewClient(Activity activity) {
    homeUrl = activity.getString(R.string.baseUrl);
  }
  
  @Override
  public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
    super.doUpdateVisitedHistory(view, url, isReload);
    // Null until the first history update, so back does not exit before any page is recorded.
    currentUrl = url;
  }
  
  /**
   * True while the page shown is the base URL, the home page.
   */
  public boolean shouldExitOnBack() {
    // This is an exact string match, so a query or a missing trailing slash means not home.
    return homeUrl.equals(currentUrl);
  }
}
