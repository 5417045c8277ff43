/*
 * Launch screen that either goes straight to MainActivity or shows a splash while an interstitial
 * preloads. It exits early if the app instance is missing, if the app started within a remote skip
 * interval, or if the user is premium. Otherwise it inflates the layout, installs a back callback,
 * preloads the ad, resets the app start time, picks a load duration and schedules navigateTask.
 * The navigated flag makes openMainActivity act only once, whoever calls it.
 */
package com.jalbenex.watermaker.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.jalbenex.watermaker.RemoverApp;
import com.jalbenex.watermaker.ad.topon.AdOpenManager;

import unnamed.ActivitySplashBinding;
import unnamed.BackCallback;
import unnamed.BackgroundTaskRunner;
import unnamed.BindingInflater;
import unnamed.InterstitialAdManager;
import unnamed.PremiumChecker;
import unnamed.RemoteConfig2;
import unnamed.StatusBarHelper;

import video.watermaker.remover.logo.videowatermark.R;

@SuppressLint("CustomSplashScreen")
public class SplashActivity extends AppCompatActivity {
    /**
     * The remote override is bounded to 0 to 30,000 ms by the getLong call below.
     */
    private static final long DEFAULT_LOAD_DURATION = 5500L;

    public ActivitySplashBinding binding;

    public long startTime;
    public long loadDuration;

    public final Handler handler = new Handler();
    public boolean cancelled = false;
    public boolean navigated = false;
    /**
     * Installed on the back dispatcher only on the full splash path, and disabled once navigation
     * starts.
     */
    public final BackCallback backCallback = new BackCallback(2, true);

    public final void openMainActivity() {
        if (navigated) return;
        navigated = true;
        backCallback.setEnabled(false);
        // Removing navigateTask stops a delayed run from reaching here again after a direct call.
        handler.removeCallbacks(navigateTask);
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }

    public final BackgroundTaskRunner navigateTask=new BackgroundTaskRunner(this,29);
    public final void cancelNavigation() {
        handler.removeCallbacks(navigateTask);
        // Sets cancelled after dropping the task; this class never reads the flag.
        cancelled = true;
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 防御性检查：确保 RemoverApp 已初始化
        if (RemoverApp.instance == null) {
            finish();
            return;
        }
        // Bounded to 0 to 86,400,000 ms (one day). With 60,000 ms and a start 20 seconds ago, the
        // splash is skipped. Since the start time is reset below, a second splash within the
        // interval skips too.
        long skipInterval = RemoteConfig2
                .getLong("ad_splash_skip_interval_ms", 0L, 0L, 86400000L);
        if (skipInterval > 0
                && System.currentTimeMillis() - RemoverApp.instance.startTimeMillis
                < skipInterval) {
            openMainActivity();
            return;
        }
        // Skip the splash for premium users
        if (PremiumChecker.isPremium()) {
            openMainActivity();
            return;
        }
        StatusBarHelper.makeTransparent(getWindow());
        binding = (ActivitySplashBinding) BindingInflater.inflate(this, R.layout.activity_splash);
        getOnBackPressedDispatcher().addCallback(this, backCallback);
        InterstitialAdManager.getInstance().preload(getApplicationContext(), "YOUR_INTERSTITIAL_PLACEMENT_ID");
        RemoverApp.instance.startTimeMillis = System.currentTimeMillis();
        loadDuration = RemoteConfig2
                .getLong("ad_splash_load_duration_ms", DEFAULT_LOAD_DURATION, 0L, 30000L);
        // 广告已 ready 但暂不能展示时，缩短等待
        AdOpenManager adOpenManager = RemoverApp.instance.adOpenManager;
        if (adOpenManager != null && adOpenManager.isAdReady() && !adOpenManager.canShowAdNow()) {
            // A ready ad that cannot show yet caps the wait, so the default 5,500 ms becomes 1,500
            // ms.
            loadDuration = Math.min(loadDuration, 1500L);
        }
        // navigateTask first runs 10 ms after creation, not after loadDuration.
        handler.postDelayed(navigateTask, 10);
    }

}
