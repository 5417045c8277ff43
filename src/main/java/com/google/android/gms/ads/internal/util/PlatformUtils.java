package com.google.android.gms.ads.internal.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Process;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;

import com.google.android.gms.ads.internal.ErrorReporter;
import com.google.android.gms.internal.ads.AdWebViewClient;
import com.google.android.gms.internal.ads.Logger;
import com.google.android.gms.internal.ads.WebResourceHandler;
import com.google.android.gms.internal.ads.WebViewConfig;
import com.google.android.gms.internal.ads.WebViewDelegate;

import java.io.InputStream;
import java.util.Map;

/**
 * Provides methods that may behave differently on various platforms.
 */
@TargetApi(16)
public class PlatformUtils {
  /**
   * Outside code gets instances through forApiLevel.
   */
  PlatformUtils() {}

  /** Whether this runs as root (uid 0) or as the system (uid 1000). */
  public static final boolean isSystemProcess() {
    int uid = Process.myUid();
    // Process.SYSTEM_UID is 1000, so uids 0 and 1000 both count.
    return (uid == 0 || uid == Process.SYSTEM_UID);
  }

  // Picks the implementation for the given API level.
  public static PlatformUtils forApiLevel(int apiLevel) {
    // Checks run from the highest level down, so each level gets the newest matching
    // implementation. For example, 25 yields PlatformUtilsV24, and anything below 17 gets this
    // base class.
    if (apiLevel >= 28) {
      return new PlatformUtilsV28();
    } else if (apiLevel >= 26) {
      return new PlatformUtilsV26();
    } else if (apiLevel >= 24) {
      return new PlatformUtilsV24();
    } else if (apiLevel >= 21) {
      return new PlatformUtilsV21();
    } else if (apiLevel >= 19) {
      return new PlatformUtilsV19();
    } else if (apiLevel >= 18) {
      return new PlatformUtilsV18();
    } else if (apiLevel >= 17) {
      return new PlatformUtilsV17();
    } else {
      return new PlatformUtils();
    }
  }

  /**
   * Performs any additional configuration necessary on the given activity's window.
   *
   * @param window the activity whose window is to be configured
   */
  public void configureActivityWindow(Activity window) {};

  /**
   * Returns the AIRPLANE_MODE_ON setting for the given {@link ContentResolver}.
   *
   * @return typically either 0 or 1
   */
  public int getAirplaneModeOn(ContentResolver contentResolver) {
    // Returns 0 when the setting is absent.
    return Settings.System.getInt(contentResolver, Settings.System.AIRPLANE_MODE_ON, 0);
  }

  public void initializeWebView(Context context) {}

  /** Returns the mobile network type; this implementation always returns 1001. */
  public int getNetworkType(Context context, TelephonyManager tm) {
    return 1001;
  }

  public int getDefaultVersion() {
    return 1;
  }

  public String getUserAgentSuffix(Context appContext) {
    return "";
  }

  /**
   * Returns a {@code CookieManager}, or {@code null} in a system process or when it cannot be
   * obtained.
   *
   * @param context a {@link Context} used to initialize the manager
   * @return instance of {@code CookieManager} or {@code null}
   */
  public CookieManager getCookieManager(Context context) {
    // In root or system processes the cookie classes are never touched.
    if (isSystemProcess()) {
      return null;
    }

    // Any Throwable is logged, reported and turned into a null result instead of propagating.
    try {
      CookieSyncManager.createInstance(context);
      return CookieManager.getInstance();
    } catch (Throwable e) {
      Logger.error("Failed to obtain CookieManager.", e);
      ErrorReporter.getReporter().reportException(e, "ApiLevelUtil.getCookieManager");
      return null;
    }
  }

  /**
   * Whether the view has a window token or a window visibility other than {@code GONE}.
   *
   * @param view the {@code View} to check
   */
  public boolean isViewAttached(View view) {
    // Either condition is enough, so a view with no window token still counts as attached unless
    // its window visibility is GONE.
    return view.getWindowToken() != null || view.getWindowVisibility() != View.GONE;
  }

  /**
   * Return a new BitmapDrawable.
   *
   * @param context The application context
   * @param bitmap The bitmap that should be wrapped as a drawable
   * @param isNightMode ignored by this implementation
   * @param nightModeAlpha ignored by this implementation
   */
  public Drawable createBitmapDrawable(
      Context context, Bitmap bitmap, boolean isNightMode, float nightModeAlpha) {
    return new BitmapDrawable(context.getResources(), bitmap);
  }

  public boolean isInMultiWindowMode(Activity activity, Configuration config) {
    return false;
  }

  /**
   * Configures the given {@code WebSettings} and disables access from file URLs.
   *
   * @param context a valid {@link Context} instance
   * @param webSettings the settings to configure
   */
  public boolean configureWebSettings(Context context, WebSettings webSettings) {
    // Shared setup runs first. File URL access is then switched off, so the setup cannot leave it
    // enabled.
    WebViewSettingsSetup.run(context, new WebSettingsClient(context, webSettings));
    webSettings.setAllowFileAccessFromFileURLs(false);
    webSettings.setAllowUniversalAccessFromFileURLs(false);
    return true;
  }

  /**
   * Creates a client to handle web resources.
   *
   * @param config a valid {@link WebViewConfig} instance
   * @param delegate an instance of {@link WebViewDelegate}
   * @param defaultAuth flag passed on to the client
   */
  public WebResourceHandler createWebResourceHandler(
      WebViewConfig config, WebViewDelegate delegate, boolean defaultAuth) {
    return new AdWebViewClient(config, delegate, defaultAuth);
  }

  public long getInvalidId() {
    return -1;
  }

  /**
   * Creates default layout parameters for a view that wraps its content.
   */
  public ViewGroup.LayoutParams createWrapContentLayoutParams() {
    return new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
  }

  public int getDefaultRetryCount() {
    return 5;
  }

  /**
   * Returns the WIFI_ON setting for the given {@link ContentResolver}.
   *
   * @return typically either 0 or 1
   */
  public int getWifiOnSetting(ContentResolver contentResolver) {
    // Returns 0 when the setting is absent.
    return Settings.System.getInt(contentResolver, Settings.System.WIFI_ON, 0);
  }

  /** Create the WebResourceResponse object. */
  public WebResourceResponse createWebResourceResponse(
      String mimeType,
      String encoding,
      int statusCode,
      String reason,
      Map<String, String> responseHeaders,
      InputStream data) {
    // This version passes on only the MIME type, encoding and data. Status code, reason and
    // headers are not used here.
    return new WebResourceResponse(mimeType, encoding, data);
  }
}
