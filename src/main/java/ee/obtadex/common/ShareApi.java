package ee.obtadex.common;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

/**
 * The page's ShareAPI object: hands text to the system share sheet.
 */
public class ShareApi {
  private final Activity activity;
  
  public ShareApi(Activity activity) {
    this.activity = activity;
  }
  
  /**
   * Without this annotation the page cannot call share.
   */
  @JavascriptInterface
  public void share(String text) {
    Intent send = new Intent(Intent.ACTION_SEND);
    send.setType("text/plain");
    send.putExtra(Intent.EXTRA_TEXT, text);
    // The chooser appears every time; a null title leaves the title to the system.
    activity.startActivity(Intent.createChooser(send, null));
  }
}
