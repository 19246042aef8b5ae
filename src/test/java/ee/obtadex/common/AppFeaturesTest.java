/*
 * Drives BaseActivity under Robolectric through intents, custom-view calls and key events, then
 * reads the outcome off the shadows. These include loaded URLs, back counts, the content view,
 * orientation, bar visibility, permission requests, started activities and logs. webView() finds
 * the WebView as the first child of the content frame, which holds only while no video view
 * replaces it.
 */
package ee.obtadex.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import kotlin.UninitializedPropertyAccessException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppFeaturesTest {
  /**
   * Must equal the baseUrl string resource, since every expected URL is built from it.
   */
  private static final String BASE = "https://example.com/";

  private static Intent view(String uri) {
    return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
  }

  private static ActivityController<BaseActivity> start(Intent intent) {
    return Robolectric.buildActivity(BaseActivity.class, intent).setup();
  }

  private static WebView webView(BaseActivity activity) {
    return (WebView) activity.<ViewGroup>findViewById(android.R.id.content).getChildAt(0);
  }

  private static String loaded(BaseActivity activity) {
    return shadowOf(webView(activity)).getLastLoadedUrl();
  }

  private static boolean barsVisible(BaseActivity activity) {
    int bars = WindowInsets.Type.systemBars();
    // True only when all system-bar types are requested visible.
    return (activity.getWindow().getInsetsController().getRequestedVisibleTypes() & bars) == bars;
  }

  @Test
  public void deepLinksLoadOnlyPagesOfTheBaseSite() {
    // A login link maps its path and query onto the base site; a link with an unknown host loads
    // the base page on a first start.
    assertEquals(BASE + "account?x=1", loaded(start(view("exampleapp://login/account?x=1")).get()));
    assertEquals(BASE, loaded(start(view("exampleapp://other/page")).get()));

    // One activity receives every link through newIntent, so the rows depend on their order. A
    // link the app ignores leaves the previous row's page loaded, which is why those rows repeat
    // it.
    ActivityController<BaseActivity> controller = start(new Intent());
    // Escapes such as %20 and %2F stay as given. subscription-completion drops the path and keeps
    // the host as the page along with its query, while payment-return keeps the path.
    String[][] cases = {
      {"exampleapp://login/my%20pay/a%2Fb?x=1", BASE + "my%20pay/a%2Fb?x=1"},
      {"exampleapp://subscription-completion/dropped?id=7", BASE + "subscription-completion?id=7"},
      {"exampleapp://payment-return/pay/ok%2F1?s=a%20b", BASE + "pay/ok%2F1?s=a%20b"},
      {"exampleapp://unknown/x?y=1", BASE + "pay/ok%2F1?s=a%20b"},
      {BASE + "news?id=1", BASE + "news?id=1"},
      {"https://other.example.org/news", BASE + "news?id=1"},
    };
    for (String[] c : cases) {
      controller.newIntent(view(c[0]));
      assertEquals(c[0], c[1], loaded(controller.get()));
    }
    controller.newIntent(new Intent().putExtra("url", BASE + "offer"));
    assertEquals(BASE + "offer", loaded(controller.get()));
    // An extra that points off the base site is ignored, so the previous offer page stays.
    controller.newIntent(new Intent().putExtra("url", "https://other.example.org/offer"));
    assertEquals(BASE + "offer", loaded(controller.get()));
  }

  @Test
  public void fullScreenVideoSwapsContentOrientationAndBars() {
    BaseActivity activity = start(new Intent()).get();
    WebView webView = webView(activity);
    WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
    View video = new View(activity);

    // Showing a custom view puts it in place of the WebView, turns the screen to landscape and
    // hides the bars; hiding the view reverses all three.
    chrome.onShowCustomView(video, () -> { });
    assertSame(video, shadowOf(activity).getContentView());
    assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
    assertFalse(barsVisible(activity));

    chrome.onHideCustomView();
    assertSame(webView, shadowOf(activity).getContentView());
    assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    assertTrue(barsVisible(activity));
  }

  @Test
  public void backClosesVideoThenGoesBackThenLeavesOnTheHomePage() {
    BaseActivity activity = start(new Intent()).get();
    WebView webView = webView(activity);
    ShadowActivity shadow = shadowOf(activity);
    KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
    shadowOf(webView).pushEntryToHistory(BASE);
    shadowOf(webView).pushEntryToHistory(BASE + "news");
    // Tells the client the page is news, not the home page, so back will not leave the app.
    shadowOf(webView).getWebViewClient().doUpdateVisitedHistory(webView, BASE + "news", false);

    int[] hidden = {0};
    shadowOf(webView).getWebChromeClient().onShowCustomView(new View(activity), () -> hidden[0]++);
    // With a video shown, back only closes it: the hide callback runs once and the WebView does
    // not go back.
    assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
    assertEquals(1, hidden[0]);
    assertEquals(0, shadowOf(webView).getGoBackInvocations());

    // The next back, with no video and with history, goes back in the WebView and keeps the app in
    // front.
    assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
    assertEquals(1, hidden[0]);
    assertEquals(1, shadowOf(webView).getGoBackInvocations());
    assertFalse(shadow.isTaskMovedToBack());

    KeyEvent volume = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP);
    // Keys other than back are not handled.
    assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, volume));

    // On the home page back leaves even with history.
    shadowOf(webView).pushEntryToHistory(BASE + "news");
    shadowOf(webView).getWebViewClient().doUpdateVisitedHistory(webView, BASE, false);
    assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
    assertEquals(1, shadowOf(webView).getGoBackInvocations());
    assertTrue(shadow.isTaskMovedToBack());

    // Without history back leaves too.
    BaseActivity fresh = start(view(BASE + "news")).get();
    assertTrue(fresh.onKeyDown(KeyEvent.KEYCODE_BACK, back));
    assertTrue(shadowOf(fresh).isTaskMovedToBack());
  }

  @Test
  public void notificationPermissionIsAskedOnTheFirstStartOnly() {
    // The first start asks for POST_NOTIFICATIONS; the next start in the same test asks nothing,
    // even after a denial.
    BaseActivity first = start(new Intent()).get();
    ShadowActivity.PermissionsRequest request = shadowOf(first).getLastRequestedPermission();
    assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
    first.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
        new int[] {PackageManager.PERMISSION_DENIED});

    assertNull(shadowOf(start(new Intent()).get()).getLastRequestedPermission());
  }

  @Test
  public void grantedNotificationPermissionIsNotAsked() {
    // With the permission already granted, not even the first start asks.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    assertNull(shadowOf(start(new Intent()).get()).getLastRequestedPermission());
  }

  @Test
  public void shareApiOpensTheShareSheetWithTheText() {
    BaseActivity activity = start(new Intent()).get();
    ((ShareApi) shadowOf(webView(activity)).getJavascriptInterface("ShareAPI")).share("hello");

    // The share opens a chooser that wraps a plain-text ACTION_SEND carrying the page's text.
    Intent chooser = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertEquals("text/plain", send.getType());
    assertEquals("hello", send.getStringExtra(Intent.EXTRA_TEXT));
  }

  @Test
  public void startSubscribesToTopicAll() {
    start(new Intent());
    // The messaging stub only logs subscriptions, so the log is where the subscription shows.
    assertTrue(ShadowLog.getLogsForTag("FirebaseMessaging").stream()
        .anyMatch(log -> log.msg.endsWith("topic all")));
  }

  @Test
  public void newTokenIsReportedButNotLogged() {
    Intent intent = new Intent().putExtra("token", "secret-token-123");
    // The service stub reads the token from the "token" extra and passes it to onNewToken.
    Robolectric.buildService(APRFirebaseMessagingService.class, intent).create().startCommand(0, 1);

    assertEquals("FCM Token generated", ShadowLog.getLogsForTag("APRFMS").get(0).msg);
    // The token must appear in no log line; only the fixed message under APRFMS is logged.
    assertFalse(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("secret-token-123")));
  }

  @Test
  public void preferenceStoreIsSetOnCreateOnly() {
    assertNotNull(((BaseApplication) RuntimeEnvironment.getApplication()).getPreferenceStore());

    // Made with new, so onCreate never runs: the getter throws Kotlin's lateinit error, and the
    // setter rejects null.
    BaseApplication notCreated = new BaseApplication();
    UninitializedPropertyAccessException unset = assertThrows(UninitializedPropertyAccessException.class, notCreated::getPreferenceStore);
    assertEquals("lateinit property preferenceStore has not been initialized", unset.getMessage());
    assertThrows(NullPointerException.class, () -> notCreated.setPreferenceStore(null));
  }
}
