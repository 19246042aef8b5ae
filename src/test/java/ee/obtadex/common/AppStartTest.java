/*
 * Starts the app the way the launcher would and checks the first screen. The launch intent
 * resolves to BaseActivity, whose WebView loads the baseUrl resource with JavaScript, DOM storage,
 * the ShareAPI bridge and a user agent that names the app.
 */
package ee.obtadex.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as the launcher does: the package's launch intent, through the manifest. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
  @Test
  public void launchIntentStartsTheSiteInTheWebView() {
    Context context = RuntimeEnvironment.getApplication();
    // Robolectric builds the application class named in the manifest.
    assertTrue(context instanceof BaseApplication);
    Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    assertNotNull(launch);
    assertEquals(BaseActivity.class.getName(), launch.getComponent().getClassName());

    BaseActivity activity = Robolectric.buildActivity(BaseActivity.class, launch).setup().get();
    // The activity's content view is the WebView itself.
    WebView webView = (WebView) shadowOf(activity).getContentView();
    assertEquals(context.getString(R.string.baseUrl), shadowOf(webView).getLastLoadedUrl());
    // The agent must end with a space, the appName string and /3.4.1.
    assertTrue(webView.getSettings().getUserAgentString()
        .endsWith(" " + context.getString(R.string.appName) + "/3.4.1"));
    assertTrue(webView.getSettings().getJavaScriptEnabled());
    assertTrue(webView.getSettings().getDomStorageEnabled());
    assertTrue(shadowOf(webView).getJavascriptInterface("ShareAPI") instanceof ShareApi);
  }
}
