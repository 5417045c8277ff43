/*
 * Loads and shows a single full-screen open ad, both at cold start through SplashActivity and when
 * the app comes back from the background. Activity lifecycle callbacks keep the current
 * SplashActivity and an ordered list of the app's own activities. Foreground and background events
 * drive preloading and the decision to show. A show takes two steps: showAdFor checks readiness
 * and reserves the slot by setting the shared static flags, then tryShowAd checks again and calls
 * the SDK. Any refusal goes through reportSkipReason, which releases the reservation and lets the
 * splash screen move on. The SDK listener callbacks clear or update the same flags, record shared
 * counters in AdConfig2, and start the next load.
 */
package com.jalbenex.watermaker.ad.topon;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.widget.FrameLayout;

import com.jalbenex.watermaker.RemoverApp;
import com.jalbenex.watermaker.ui.SplashActivity;
import com.secmtp.sdk.core.api.ATAdInfo;
import com.secmtp.sdk.core.api.AdError;
import com.secmtp.sdk.splashad.api.ATSplashAd;
import com.secmtp.sdk.splashad.api.ATSplashAdExtraInfo;
import com.secmtp.sdk.splashad.api.ATSplashAdListener;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;

import unnamed.AdConfig2;
import unnamed.AdShowRefreshTask;
import unnamed.AdAnalyticsUtils;
import unnamed.AppForegroundTracker;
import unnamed.AppStateEvent;
import unnamed.BackgroundTaskRunner;
import unnamed.ConfigHolder;
import unnamed.ForegroundListener;
import unnamed.InterstitialAdManager;
import unnamed.PremiumChecker;
import unnamed.RemoteConfig2;
import unnamed.ActionRunnable;
import unnamed.ServiceHelper;
import unnamed.ShowTimeoutTask;

public class AdOpenManager implements Application.ActivityLifecycleCallbacks,
        ForegroundListener,
        ATSplashAdListener {

    /**
     * Static so other code can see that an open ad holds the screen. It is set when a show is
     * reserved and again on onAdShow, and cleared on dismiss, on skip, or by the expiry in
     * isAdShowing.
     */
    public static boolean sIsShowingAd = false;
    /**
     * Request id of the load whose ad is reserved or showing, or -1 when none is. It is copied
     * from mRequestId at reservation time.
     */
    public static int sShowingRequestId = -1;
    public final RemoverApp mApp;
    /**
     * The app's activities ordered by most recent start, so the last element is the latest one.
     * Entries leave the list only in onActivityDestroyed.
     */
    public final LinkedList<Activity> mActivityStack = new LinkedList<>();
    public ATSplashAd mSplashAd;
    /**
     * Incremented once per load before the ConfigHolder is built, so every load is handed a fresh
     * id.
     */
    public int mRequestId = 0;
    /**
     * Wall-clock ms of the last successful load. isAdReady rejects an ad older than 14,400,000 ms
     * (4 hours).
     */
    public long mLastLoadTime = 0;
    /**
     * Wall-clock ms of the last onAdShow. It stays 0 until the first show, so the first interval
     * check always passes.
     */
    public long mLastShowTime = 0;
    /**
     * True from a successful showAdFor until onAdShow, onAdDismiss or reportSkipReason. tryShowAd
     * refuses to run and reportSkipReason does nothing without it, so each reservation is reported
     * as skipped at most once.
     */
    public boolean mAdReservedForShow = false;
    /**
     * Copy of mAppInBackground taken at reservation time. tryShowAd uses it to choose between the
     * hot and cold enable switches.
     */
    public boolean mWasInBackground = false;
    /**
     * Set by onAppBackground and cleared only as the last step of onAppStateChanged, so inside
     * that method it still tells whether the app is returning from the background.
     */
    public boolean mAppInBackground;
    // 每次预留展示时递增，用于展示超时监控
    public int mShowAttemptId = 0;

    /**
     * Non-null only between a SplashActivity's start and its destruction. While it is set,
     * retryLoad uses the cold-start budget, and load and dismiss callbacks drive its navigation.
     */
    public SplashActivity mSplashActivity;
    /**
     * "splash" or "background_return" while a show is reserved, otherwise "unknown". The
     * one-argument fireOpenAdEvent and the splash counter in onAdShow read it.
     */
    public String mSceneName = "unknown";
    /**
     * Guards against overlapping loads. requestAd treats a load as stalled once mLoadStartTime
     * (elapsedRealtime) is 30 s old.
     */
    public boolean mIsAdLoading = false;
    public long mLoadStartTime = 0;
    public String mLoadReason = "fetch";

    /**
     * elapsedRealtime when the showing flag was set, or 0 when it is clear. isAdShowing only
     * expires the flag when this is positive.
     */
    public static long sShowStartTimeMs = 0;
    /**
     * Set once the cold-start retries run out. It blocks every requestAd until the SplashActivity
     * is destroyed.
     */
    public boolean mDisableAdLoad = false;
    /**
     * Only a successful load resets this, so after one failed retry, non-splash loads get no more
     * retries until an ad loads.
     */
    public int mFetchLoadRetryCount = 0;
    public int mSplashLoadRetryCount = 0;

    /**
     * new Handler() binds to the looper of the constructing thread, so every delayed task here
     * (retry, show timeout, refresh, background show) runs on that thread.
     */
    public final Handler mHandler = new Handler();

    // 待开屏刷新标记 — 后台时跳过了展示，回到前台后再打开主界面
    public boolean mNeedRefreshSplash = false;

    /**
     * Calling this also changes state: a flag set at elapsed 1,000,000 ms is cleared, with the
     * request id, by a call at 1,150,001 ms, which then returns false.
     */
    public static boolean isAdShowing() {
        // Safety net: auto-clear stuck showing state after 150s
        if (sIsShowingAd && sShowStartTimeMs > 0
                && android.os.SystemClock.elapsedRealtime() - sShowStartTimeMs > 150_000) {
            sIsShowingAd = false;
            sShowStartTimeMs = 0;
            sShowingRequestId = -1;
        }
        return sIsShowingAd;
    }

    /**
     * Each instance registers itself with both sources, so a second instance would receive and act
     * on every event twice.
     */
    public AdOpenManager(RemoverApp application) {
        this.mApp = application;
        application.registerActivityLifecycleCallbacks(this);
        AppForegroundTracker.instance.dispatcher.addListener(this);
    }

    @Override
    public final void onAdLoaded(boolean isRetry) {
        mIsAdLoading = false;
        mFetchLoadRetryCount = 0;
        mLastLoadTime = (new Date()).getTime();
        fireOpenAdEvent("fullscreen_ad_load_success", mLoadReason);

        if (mSplashActivity != null && !mAppInBackground) {
            if (showAdFor("loaded_splash")) {
                mSplashActivity.cancelNavigation();
                tryShowAd(mSplashActivity, "loaded_splash");
            }
        }
    }

    @Override
    public final void onAdLoadTimeout() {
        mIsAdLoading = false;
        fireOpenAdEvent("fullscreen_ad_load_timeout", mLoadReason);
        retryLoad();
    }

    @Override
    public final void onAdShow(ATAdInfo entity) {
        mAdReservedForShow = false;
        mWasInBackground = false;
        sIsShowingAd = true;
        sShowStartTimeMs = android.os.SystemClock.elapsedRealtime();
        mLastShowTime = (new Date()).getTime();
        fireOpenAdEvent("fullscreen_ad_show_success");
        // 记录到全屏广告的共享展示状态
        int previousShowType = AdConfig2.lastShowType;
        // The lock on AdConfig2.class makes the last-show time, type, skip reset and show count
        // change as one step for any other code locking the same class.
        synchronized (AdConfig2.class) {
            AdConfig2.lastShowTime = AdConfig2.now();
            AdConfig2.lastShowType = 1;
            AdConfig2.skipCount = 0;
            AdConfig2.showCount++;
        }
        // Stores the overall show count as of the latest splash-position show.
        if ("splash".equals(mSceneName)) {
            synchronized (AdConfig2.class) {
                AdConfig2.splashShowCount = AdConfig2.showCount;
            }
        }
        int activeRequestId = sShowingRequestId;
        // Runs at 150,500 ms, just after isAdShowing's 150,000 ms expiry. It carries the request
        // id captured now, because sShowingRequestId can change before it runs.
        mHandler.postDelayed(new AdShowRefreshTask(this, activeRequestId, 0), 150000 + 500);
        // 上报日志
        ServiceHelper.reportImpression(mApp, entity);
    }

    @Override
    public final void onAdClick(ATAdInfo entity) {
    }

    @Override
    public final void onAdDismiss(ATAdInfo entity, ATSplashAdExtraInfo splashAdExtraInfo) {
        if (mSplashActivity != null) {
            mSplashActivity.openMainActivity();
        }
        fireOpenAdEvent("fullscreen_ad_close");
        mAdReservedForShow = false;
        mWasInBackground = false;
        sIsShowingAd = false;
        sShowStartTimeMs = 0;
        sShowingRequestId = -1;
        mSceneName = "unknown";
        requestAdFetch();
    }

    /**
     * Releases the screen after the dismiss of an ad from an older request: the same flags as
     * onAdDismiss, then a new load.
     */
    public final void releaseAd() {
        mAdReservedForShow = false;
        mWasInBackground = false;
        sIsShowingAd = false;
        sShowStartTimeMs = 0;
        sShowingRequestId = -1;
        mSceneName = "unknown";
        requestAdFetch();
    }

    @Override
    public final void onNoAdError(AdError adError) {
        String errorInfo = adError != null ? adError.getFullErrorInfo() : "unknown";
        mIsAdLoading = false;
        AdAnalyticsUtils.logFullscreenLoadFail(mApp, "open_ad", "splash", "YOUR_SPLASH_PLACEMENT_ID",
                mLoadReason, errorInfo, null, -1, -1L);
        retryLoad();
    }

    /**
     * Cold-start trace: the first failure makes the count 1 and the second makes it 2, and each
     * schedules a retry after 300 ms. The third failure makes it 3, which disables loading and
     * sends the user to the main screen. Without a splash screen, one retry is allowed until a
     * successful load resets the count.
     */
    public final void retryLoad() {
        if (mSplashActivity != null) {
            // 冷启动：最多重试 2 次，失败后跳过广告进入主界面
            mSplashLoadRetryCount++;
            if (mSplashLoadRetryCount < 3) {
                mHandler.postDelayed(retryTask, 300);
            } else {
                // 达到重试上限，跳过开屏广告直接进入主界面
                mDisableAdLoad = true;
                mSplashActivity.cancelNavigation();
                mSplashActivity.openMainActivity();
            }
        } else if (mFetchLoadRetryCount < 1) {
            // 非开屏加载：最多重试 1 次
            mFetchLoadRetryCount++;
            mHandler.postDelayed(retryTask, 300);
        }
    }

    /**
     * A single Runnable instance, so onActivityDestroyed can cancel a pending retry with
     * removeCallbacks.
     */
    public final ActionRunnable retryTask = new ActionRunnable(this, 1);

    /**
     * Needs a loaded ad object that the SDK reports as ready and a load less than 4 hours old by
     * wall clock.
     */
    public final boolean isAdReady() {
        return mSplashAd != null && mSplashAd.isAdReady()
                && ((new Date().getTime()) - mLastLoadTime < 14400000L);
    }

    /**
     * isHot picks the return-from-background switch; otherwise the cold-start switch is used. With
     * the default 20,000 ms interval, a check 15,000 ms after the last show fails and one at
     * 20,001 ms passes, because the comparison is strict. The remote value is fetched with 0 and
     * 600,000 as its limits.
     */
    public final boolean canShowByInterval(boolean isHot) {
        boolean adEnable = isHot
                ? AdConfig2.isHotOpenEnabled()
                : AdConfig2.isColdOpenEnabled();
        if (!adEnable) {
            return false;
        }

        long hotInterval = RemoteConfig2.getLong("ad_open_self_interval_ms",
                20000L, 0L, 600000L);

        boolean isEnough = ((new Date()).getTime() - mLastShowTime) > hotInterval;
        return isEnough;
    }

    public final void requestAdFetch() {
        requestAd("fetch");
    }

    /**
     * A load that started less than 30 s ago blocks new requests. An older one is reported as
     * timed out under its own reason and then replaced. A fresh ready ad is never thrown away,
     * since isAdReady stops the request.
     */
    public final void requestAd(String reason) {
        if (mIsAdLoading) {
            // 上一次加载超过 30 秒仍未回调时视为超时
            if (SystemClock.elapsedRealtime()
                    - mLoadStartTime < 30000L) {
                return;
            }

            String oldLoadReason = mLoadReason;
            fireOpenAdEvent("fullscreen_ad_load_timeout", oldLoadReason);
            mIsAdLoading = false;
        }

        if (mDisableAdLoad || PremiumChecker.isPurchased() || isAdReady()) {
            return;
        }
        mIsAdLoading = true;
        mLoadStartTime = SystemClock.elapsedRealtime();
        this.mLoadReason = reason;
        // Incremented before the ConfigHolder is built, so the holder gets this load's id.
        this.mRequestId++;
        // Each load replaces mSplashAd; 15000 is passed to the constructor along with the
        // placement and the holder.
        mSplashAd = new ATSplashAd(mApp.getApplicationContext(),
                "YOUR_SPLASH_PLACEMENT_ID",
                new ConfigHolder(this, mRequestId, 0),
                15000);
        fireOpenAdEvent("fullscreen_ad_load_start", reason);
        mSplashAd.loadAd();
    }

    /**
     * Uses the current background state to pick hot or cold. The same ordered checks appear in
     * getAdStatus, which names the first one that fails.
     */
    public final boolean canShowAdNow() {
        // isAdShowing() clears a stuck showing state before it is checked
        if (!PremiumChecker.isPurchased() && !isAdShowing()) {
            InterstitialAdManager interstitial = InterstitialAdManager.getInstance();
            boolean interstitialShowing;
            // resetStaleShowing and the read of isShowing happen under one lock on the
            // interstitial manager, so the two form a single step for other code holding that
            // lock.
            synchronized (interstitial) {
                interstitial.resetStaleShowing();
                interstitialShowing = interstitial.isShowing;
            }
            return !interstitialShowing
                    && (isAdReady() && (canShowByInterval(mAppInBackground)));
        }
        return false;
    }

    /**
     * Runs only after showAdFor has reserved the slot. It cannot reuse canShowAdNow, because the
     * reservation itself sets sIsShowingAd. The conditions are checked again because the call may
     * come up to 2 s after the reservation. Every refusal goes through reportSkipReason, which
     * releases the reservation.
     */
    public final boolean tryShowAd(Activity activity, String source) {
        if (!mAdReservedForShow) {
            return false;
        }

        // 用户切换后台后，所有延迟触发的广告展示直接跳过
        if (mAppInBackground) {
            reportSkipReason(source + "_app_backgrounded");
            return false;
        }

        if (PremiumChecker.isPurchased()) {
            reportSkipReason(source + "_purchased");
            return false;
        }
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            reportSkipReason(source + "_activity_dead");
            return false;
        }
        if (!isAdReady()) {
            reportSkipReason(source + "_ad_unavailable");
            // An expired or missing ad also starts a new load, so the next chance to show has one.
            requestAdFetch();
            return false;
        }
        InterstitialAdManager interstitial = InterstitialAdManager.getInstance();
        boolean interstitialShowing;
        synchronized (interstitial) {
            interstitial.resetStaleShowing();
            interstitialShowing = interstitial.isShowing;
        }
        if (interstitialShowing) {
            reportSkipReason(source + "_interstitial_showing");
            return false;
        }
        if (!canShowByInterval(mWasInBackground)) {
            reportSkipReason(source + "_frequency_limited");
            return false;
        }

        try {
            fireOpenAdEvent("fullscreen_ad_show_call");
            // A new FrameLayout that is never attached to the view tree is handed to the SDK along
            // with the activity.
            FrameLayout container = new FrameLayout(activity);
            mSplashAd.show(activity, container);

            // 显示超时监控（10 秒）
            final int showAttemptId = mShowAttemptId;
            mHandler.postDelayed(new ShowTimeoutTask(this, showAttemptId, source, 0), 10000);
            return true;
        } catch (Exception e) {
            reportSkipReason(source + "_show_exception");
            requestAdFetch();
            return false;
        }
    }

    /**
     * Has no effect unless a show is reserved. It reports the skip, then resets the same fields
     * onAdDismiss resets. A waiting splash screen opens the main screen now in the foreground; in
     * the background this is put off through mNeedRefreshSplash until onAppStateChanged.
     */
    public final void reportSkipReason(String skipReason) {
        if (!mAdReservedForShow) {
            return;
        }

        String skipPosition = mSceneName;
        // For example "loaded_splash_ad_unavailable" becomes "not_ready".
        String errorType = normalizeSkipErrorType(skipReason);
        boolean ready = isAdReady();
        AdAnalyticsUtils.logFullscreenAdSkip(mApp, "open_ad", skipPosition,
                "YOUR_SPLASH_PLACEMENT_ID", errorType, ready, false, "unknown");

        mAdReservedForShow = false;
        mWasInBackground = false;
        sIsShowingAd = false;
        sShowStartTimeMs = 0;
        sShowingRequestId = -1;
        mSceneName = "unknown";
        if (mSplashActivity != null) {
            mSplashActivity.cancelNavigation();
            if (mAppInBackground) {
                mNeedRefreshSplash = true;
            } else {
                mSplashActivity.openMainActivity();
            }
        }
    }

    /**
     * A scene starting with "background" maps to "background_return" and anything else to
     * "splash": "background_delay" gives background_return, "loaded_splash" gives splash. Every
     * call logs an opportunity, and a refusal also logs a skip with getAdStatus's reason.
     */
    public final boolean showAdFor(String scene) {
        String skipPosition = scene.startsWith("background")
                ? "background_return" : "splash";

        boolean canShow = canShowAdNow();
        String skipReason = canShow ? "none" : getAdStatus();

        boolean ready = isAdReady();
        AdAnalyticsUtils.logFullscreenAdReady(mApp, "open_ad", skipPosition, "YOUR_SPLASH_PLACEMENT_ID", ready, canShow, skipReason, false, "unknown");

        if (!canShow) {
            boolean newReadyStatus = isAdReady();
            AdAnalyticsUtils.logFullscreenAdSkip(mApp, "open_ad", skipPosition, "YOUR_SPLASH_PLACEMENT_ID", skipReason, newReadyStatus, false, "unknown");
            return false;
        }

        // The reservation sets the static showing flag right away, so other ad code sees the
        // screen as taken during the gap before the SDK calls onAdShow.
        mAdReservedForShow = true;
        mWasInBackground = mAppInBackground;
        mShowAttemptId++;
        sIsShowingAd = true;
        sShowStartTimeMs = android.os.SystemClock.elapsedRealtime();
        sShowingRequestId = mRequestId;
        mSceneName = skipPosition;
        return true;
    }

    /**
     * Returns the first condition that fails, in the order purchase, showing, interstitial,
     * readiness, interval, or "none". A showing flag set only by a reservation is reported as
     * "open_ad_reserved".
     */
    public final String getAdStatus() {
        if (PremiumChecker.isPurchased()) {
            return "purchased";
        }
        if (isAdShowing()) {
            return mAdReservedForShow ? "open_ad_reserved" : "open_ad_showing";
        }
        InterstitialAdManager interstitial = InterstitialAdManager.getInstance();
        boolean interstitialShowing;
        synchronized (interstitial) {
            interstitial.resetStaleShowing();
            interstitialShowing = interstitial.isShowing;
        }
        if (interstitialShowing) {
            return "interstitial_showing";
        }
        if (!isAdReady()) {
            return "not_ready";
        }
        if (!canShowByInterval(mAppInBackground)) {
            return "frequency_limited";
        }
        return "none";
    }

    /**
     * Substring matches are checked in order and the first match wins; "activity_dead" is folded
     * into "activity_null". For example "background_delay_frequency_limited" gives
     * "frequency_limited". A reason with no match is returned unchanged.
     */
    private static String normalizeSkipErrorType(String skipReason) {
        if (skipReason == null) {
            return "none";
        }
        if (skipReason.contains("activity_null") || skipReason.contains("activity_dead")) {
            return "activity_null";
        }
        if (skipReason.contains("no_activity")) {
            return "no_activity";
        }
        if (skipReason.contains("no_splash_activity")) {
            return "no_splash_activity";
        }
        if (skipReason.contains("ad_unavailable")) {
            return "not_ready";
        }
        if (skipReason.contains("interstitial_showing")) {
            return "interstitial_showing";
        }
        if (skipReason.contains("frequency_limited")) {
            return "frequency_limited";
        }
        if (skipReason.contains("show_exception")) {
            return "show_exception";
        }
        if (skipReason.contains("show_start_timeout")) {
            return "show_start_timeout";
        }
        if (skipReason.contains("app_backgrounded")) {
            return "app_backgrounded";
        }
        if (skipReason.contains("purchased")) {
            return "purchased";
        }
        return skipReason;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) { }

    @Override
    public final void onActivityStarted(Activity activity) {
        if (activity instanceof SplashActivity) {
            mSplashActivity = (SplashActivity) activity;
        }

        Package aPackage = activity.getClass().getPackage();
        if (aPackage != null) {
            String packageName = aPackage.getName();
            // 只记录本应用包名下的页面
            if (packageName.contains("com.jalbenex.watermaker")) {
                // 每次 start 时移动位置
                this.mActivityStack.remove(activity);
                this.mActivityStack.add(activity);
            }
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) { }

    @Override
    public final void onActivityPaused(Activity activity) { }

    @Override
    public final void onActivityStopped(Activity activity) { }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) { }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        if (activity instanceof SplashActivity) {
            mHandler.removeCallbacks(retryTask);
            mSplashActivity = null;
            mDisableAdLoad = false;
            mSplashLoadRetryCount = 0;
        }
        this.mActivityStack.remove(activity);
    }

    @Override
    public final void onAppBackground(AppStateEvent event) {
        this.mAppInBackground = true;
        // 预加载广告，以便回到前台时立即展示
        requestAd("background_preload");
    }

    @Override
    public final void onAppStateChanged(AppStateEvent event) {
        if (mAppInBackground) {
            if (!canShowAdNow()) {
                String skipPosition = mAppInBackground ? "background_return" : "splash";
                String skipReason = getAdStatus();

                boolean ready = isAdReady();
                AdAnalyticsUtils.logFullscreenAdReady(mApp, "open_ad", skipPosition, "YOUR_SPLASH_PLACEMENT_ID", ready, false, skipReason, false, "unknown");
                boolean newReadyStatus = isAdReady();
                AdAnalyticsUtils.logFullscreenAdSkip(mApp, "open_ad", skipPosition, "YOUR_SPLASH_PLACEMENT_ID", skipReason, newReadyStatus, false, "unknown");
                // When the ad cannot be shown, a load starts so an ad can be ready for the next
                // return.
                requestAdFetch();
            } else {
                if (mAppInBackground) {
                    // 后台回来时延迟 2 秒再展示
                    if (showAdFor("background_delay")) {
                        // The reservation made by showAdFor is held through the 2,000 ms delay,
                        // and the posted task runs after this method has cleared mAppInBackground.
                        mHandler.postDelayed(new BackgroundTaskRunner(this, 1), 2000);
                    }
                } else if (mSplashActivity != null) {
                    // 前台回来：直接展示开屏广告
                    if (showAdFor("foreground_splash")) {
                        mSplashActivity.cancelNavigation();
                        tryShowAd(mSplashActivity, "foreground_splash");
                    }
                } else {
                    // 无开屏页
                    boolean ready = isAdReady();
                    AdAnalyticsUtils.logFullscreenAdReady(mApp, "open_ad", "splash", "YOUR_SPLASH_PLACEMENT_ID", ready, false, "no_splash_activity", false, "unknown");
                    boolean newReadyStatus = isAdReady();
                    AdAnalyticsUtils.logFullscreenAdSkip(mApp, "open_ad", "splash", "YOUR_SPLASH_PLACEMENT_ID", "no_splash_activity", newReadyStatus, false, "unknown");
                }
            }
        } else {
            // 不是从后台返回：只请求加载广告
            requestAdFetch();
        }

        // 处理待开屏刷新
        if (mNeedRefreshSplash) {
            // The flag is set by reportSkipReason when a skip happened in the background. The main
            // screen opens only if this call did not just reserve or show an ad; otherwise dismiss
            // or skip opens it later.
            mNeedRefreshSplash = false;
            if (mSplashActivity != null
                    && !mAdReservedForShow
                    && !isAdShowing()) {
                // 取消延迟跳转并回到主页面
                mSplashActivity.cancelNavigation();
                mSplashActivity.openMainActivity();
            }
        }

        // 总是预加载插屏广告
        InterstitialAdManager.getInstance().preload(
                mApp.getApplicationContext(),
                "YOUR_INTERSTITIAL_PLACEMENT_ID");

        // Cleared last so every check above still sees the background state.
        mAppInBackground = false;
    }

    // 展示类事件：按当前场景上报
    private void fireOpenAdEvent(String eventName) {
        // Reads mSceneName, so it must run before callers reset the scene to "unknown".
        HashMap params = AdAnalyticsUtils.buildAdAnalyticsMap(mApp,
                "open_ad", mSceneName, "YOUR_SPLASH_PLACEMENT_ID", false);
        AdAnalyticsUtils.logAnalyticsEvent(mApp, eventName, params);
    }

    // 加载类事件：固定为 splash 位置并附带加载原因
    private void fireOpenAdEvent(String eventName, String loadReason) {
        HashMap params = AdAnalyticsUtils.buildAdAnalyticsMap(mApp,
                "open_ad", "splash", "YOUR_SPLASH_PLACEMENT_ID", false);
        params.put("reason", AdAnalyticsUtils.valueOrNone(loadReason));
        // No error details or timings are attached to load events.
        AdAnalyticsUtils.putLoadInfo(params, null, -1, -1L);
        AdAnalyticsUtils.logAnalyticsEvent(mApp, eventName, params);
    }
}
