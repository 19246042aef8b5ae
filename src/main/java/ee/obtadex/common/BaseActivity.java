/*
 * Hosts the app in one full-screen WebView and turns incoming intents into URLs on the configured
 * base site. onCreate sets up cookies, settings, the web and chrome clients and a JavaScript share
 * bridge, then loads the URL taken from the launch intent, or the base URL. onNewIntent uses the
 * same derivation for later intents. The chrome client swaps the content view to a full-screen
 * view and back. The back key closes such a view, steps back in history, or moves the task to the
 * background. On Android 13 and later, notification permission is requested when the preference
 * store reports no earlier request.
 */
package ee.obtadex.common;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Objects;

import kotlin.Unit;

import support.AppWebViewClient;

public class BaseActivity extends AppCompatActivity {
  private WebView webView;
  private CustomWebChromeClient.CustomViewCallback customViewCallback = null;
  /**
   * Registered as a field initializer because the result API accepts registration only before the
   * activity starts; the result is handed to onPermissionResult.
   */
  private final ActivityResultLauncher notificationPermissionLauncher =
    registerForActivityResult(new ActivityResultContracts.RequestPermission(),
      isGranted -> onPermissionResult(isGranted));
  private AppWebViewClient webClient;
  private WindowInsetsControllerCompat insetsController;
  
  /**
   * Returns the URL to load for an intent, or null when none applies. A link or url extra is
   * accepted only on the base URL's scheme and authority, or on the app scheme with a known host.
   */
  private String getUrlFromIntent(Intent intent) {
    Uri baseUri = Uri.parse(getString(R.string.baseUrl));
    String appScheme = getString(R.string.appLinkScheme);
    // Check for deep links
    Uri deepLink = intent.getData();
    
    if (Intent.ACTION_VIEW.equals(intent.getAction()) && deepLink != null) {
      Log.i("IntentHandler", "View intent: " + deepLink.toString());

      // App-scheme links are rebuilt on the base URL's scheme and authority, chosen by the link's
      // host; any other host returns null at once, so a url extra on the same intent is then
      // ignored.
      if (Objects.equals(deepLink.getScheme(), appScheme)) {
        String newUrl;
        
        if (Objects.equals(deepLink.getHost(), "login")) {
          newUrl = new Uri.Builder()
            .scheme(baseUri.getScheme())
            .authority(baseUri.getAuthority())
            .encodedPath(deepLink.getEncodedPath())
            .encodedQuery(deepLink.getEncodedQuery())
            .toString();
          Log.i("MainActivity", "Loading " + newUrl);
          return newUrl;
        }
        
        // Unlike the other two hosts, this link's own path is dropped for the fixed completion
        // path, and only its query is kept.
        if (Objects.equals(deepLink.getHost(), "subscription-completion")) {
          newUrl = new Uri.Builder()
            .scheme(baseUri.getScheme())
            .authority(baseUri.getAuthority())
            .encodedPath("/subscription-completion")
            .encodedQuery(deepLink.getEncodedQuery())
            .toString();
          Log.i("MainActivity", "Loading " + newUrl);
          return newUrl;
        }
  
        if (Objects.equals(deepLink.getHost(), "payment-return")) {
          newUrl = new Uri.Builder()
            .scheme(baseUri.getScheme())
            .authority(baseUri.getAuthority())
            .encodedPath(deepLink.getEncodedPath())
            .encodedQuery(deepLink.getEncodedQuery())
            .toString();
          Log.i("MainActivity", "Loading " + newUrl);
          return newUrl;
        }

        // Unknown app link host
        return null;
      }
      else if (Objects.equals(deepLink.getScheme(), baseUri.getScheme()) && Objects.equals(deepLink.getAuthority(), baseUri.getAuthority())) {
        // A view link that already points at the base site is loaded exactly as given.
        return deepLink.toString();
      }
    }
    
    // Check for a passed URL
    Bundle extras = intent.getExtras();
    // Reached for intents that are not view intents, view intents without data, and view links to
    // other sites; the extra must also match the base site, or null results.
    if (extras != null) {
      String passedUrl = extras.getString("url");
      if (passedUrl != null) {
        Uri passedUri = Uri.parse(passedUrl);
        if (Objects.equals(passedUri.getScheme(), baseUri.getScheme()) && Objects.equals(passedUri.getAuthority(), baseUri.getAuthority())) {
          return passedUrl;
        }
      }
    }
    
    return null;
  }
  
  /**
   * A null result leaves the current page in place.
   */
  private void handleIntent(Intent intent) {
    String newUrl = getUrlFromIntent(intent);
    if (newUrl != null) {
      webView.loadUrl(newUrl);
    }
  }
  
  private static void onPermissionResult(Boolean isGranted) {
    // Nothing is done with the result.
  }
  
  /**
   * The prompt is shown only when the store reports no earlier request; Unit is returned as the
   * callback result.
   */
  private Unit requestNotificationPermission(Boolean wasEmpty) {
    if (wasEmpty)
      notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
    
    return Unit.INSTANCE;
  }
  
  /**
   * Override this to use another web client.
   */
  protected AppWebViewClient createWebClient() {
    return new AppWebViewClient(this);
  }
  
  /**
   * Forces portrait orientation, shows the system bars and puts the WebView back as content;
   * clearing the callback returns the back key to page navigation.
   */
  protected void exitCustomView() {
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView())
      .show(WindowInsetsCompat.Type.systemBars());
    setContentView(webView);
    customViewCallback = null;
  }
  
  /**
   * Relies on insetsController, which is set in onCreate; the stored callback lets a back press
   * close this view.
   */
  protected void enterCustomView(View view, WebChromeClient.CustomViewCallback callback) {
    setContentView(view);
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    insetsController.hide(WindowInsetsCompat.Type.systemBars());
    customViewCallback = callback;
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Initialize the insets controller
    insetsController = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
    insetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    // Enable WebView cookies
    CookieManager cookieManager = CookieManager.getInstance();
    cookieManager.setAcceptCookie(true);
    // Subscribe notifications
    try { FirebaseMessaging.getInstance().subscribeToTopic("all"); } catch(Exception ignored) { }
    // Create our web view
    webView = new WebView(this);
    setContentView(webView);
    // Enable third-party cookies
    cookieManager.setAcceptThirdPartyCookies(webView, true);
    // Obtained through the overridable factory; onKeyDown later asks this client whether back
    // should leave the app.
    webClient = createWebClient();
    webView.setWebViewClient(webClient);
    // Set custom user agent
    String ua = String.format("%s %s/%s", WebSettings.getDefaultUserAgent(this), getString(R.string.appName), "3.4.1");
    // The default WebView user agent is extended with the app name from resources and a fixed
    // version string.
    webView.getSettings().setUserAgentString(ua);
    // Other WebView stuff
    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setDomStorageEnabled(true);
    webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
    // Allow some mixed content
    webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    // Handle full-screen custom views
    webView.setWebChromeClient(new CustomWebChromeClient(this));
    // Prepare our custom JS API
    webView.addJavascriptInterface(new ShareApi(this), "ShareAPI");
    // Load the URL from the intent, or the base URL
    String initialUrl = getUrlFromIntent(getIntent());
    // A launch intent without a usable URL falls back to the base URL.
    if (initialUrl != null) {
      webView.loadUrl(initialUrl);
    } else {
      webView.loadUrl(getString(R.string.baseUrl));
    }
    // Prepare Firebase Messaging permissions
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      // The cast requires the application class to be BaseApplication, whose onCreate creates the
      // store before any activity is created.
      var store = ((BaseApplication)getApplication()).getPreferenceStore();
      // Check permission
      if(ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
        // Check previous permission requests
        store.checkNotificationRequest(wasEmpty -> requestNotificationPermission(wasEmpty));
      }
    }
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back is consumed in every case: it first closes an open full-screen view, else goes back in
    // history, or moves the task to the background without finishing when there is no history or
    // the web client asks to exit.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      // Exit custom view when back is pressed
      if (customViewCallback != null) {
        customViewCallback.onCustomViewHidden();
        customViewCallback = null;
      } else {
        // Navigate back
        if(!webView.canGoBack() || webClient.shouldExitOnBack()) moveTaskToBack(true);
        else webView.goBack();
      }
      return true;
    } else {
      return super.onKeyDown(keyCode, event);
    }
  }
  
  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // handleIntent uses webView, which is assigned only in onCreate.
    if (webView != null) {
      handleIntent(intent);
    }
  }
}
