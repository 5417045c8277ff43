/*
 * Keeps a single app-open ad cached and shows it when the process comes to the foreground. The
 * constructor subscribes to activity callbacks and to the process lifecycle. onActivityStarted
 * records which activity will host the ad, and the process ON_START event calls showAdIfAvailable.
 * That method either shows a cached ad loaded within four hours or requests a new one. Dismissing
 * the ad clears the cache and asks for the next one, but no request is sent within five minutes of
 * the last time an ad appeared.
 */
package com.jalbenex.watermaker.ad.topon;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.jalbenex.watermaker.RemoverApp;

import java.util.Date;

import unnamed.AdError;
import unnamed.AdRequest;
import unnamed.AppOpenAd;
import unnamed.FullScreenContentCallback;
import unnamed.LifecycleObserver;
import unnamed.LoadAdError;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks,
        LifecycleObserver {
    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private Activity currentActivity;
    private final RemoverApp application;
    private long loadTime = 0;
    private long lastShowTime = 0;
    /**
     * Static, so every instance of the manager shares this flag.
     */
    private static boolean isShowingAd = false;

    public AppOpenManager(RemoverApp app) {
        this.application = app;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    private AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }

    /** Whether the ad was loaded within the given number of hours. */
    private boolean wasLoadedWithinHours(long hours) {
        // With hours = 4 the limit is 14,400,000 ms. An ad loaded five hours ago counts as stale.
        // A loadTime of 0 also counts as stale, because the current clock is far past four hours.
        return new Date().getTime() - this.loadTime < hours * 3600000;
    }

    /**
     * Check if ad exists and can be shown.
     */
    public boolean isAdAvailable() {
        return appOpenAd != null && wasLoadedWithinHours(4);
    }

    /**
     * Shows the ad if one isn't already showing.
     */
    public void showAdIfAvailable() {
        // isShowingAd becomes true only in onAdShowedFullScreenContent, not at the moment show()
        // is called.
        if (!isShowingAd && isAdAvailable()) {
            FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Clearing the ad first makes isAdAvailable false, so loadAd does not return
                    // early. lastShowTime was set when the ad appeared, though, so the five-minute
                    // gate skips this request unless the ad stayed on screen longer than that.
                    appOpenAd = null;
                    isShowingAd = false;
                    loadAd();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    isShowingAd = true;
                    lastShowTime = new Date().getTime();
                }
            };
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(currentActivity);
        } else {

            // Also reached while an ad is on screen. In that case loadAd returns at once if a
            // fresh ad is still cached.
            loadAd();
        }
    }

    /**
     * Request an ad.
     */
    public void loadAd() {

        if (isAdAvailable()) {
            return;
        }
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        AppOpenManager.this.appOpenAd = ad;
                        AppOpenManager.this.loadTime = new Date().getTime();

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        String errorMessage = "onAdFailedToLoad: " + loadAdError.toString();
                    }
                };
        // The gate is 5 * 60 * 1000 = 300,000 ms. lastShowTime starts at 0, so the first request
        // always passes.
        if (new Date().getTime() - lastShowTime > 5 * 60 * 1000) {
            AdRequest request = createAdRequest();
            AppOpenAd.load(application,
                    "YOUR_APP_OPEN_AD_UNIT_ID", request, 1, loadCallback);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared whichever activity is destroyed. The next onActivityStarted sets it again.
        currentActivity = null;
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The most recently started activity becomes the host that appOpenAd.show receives.
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    /**
     * LifecycleObserver methods
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {

        // ProcessLifecycleOwner sends ON_START when the app as a whole comes to the foreground,
        // not for each activity start.
        showAdIfAvailable();
    }
}
