/*
 * Runs once at process start: it stores itself as a static singleton, then initializes the
 * audience network, the diagnostics builder, telemetry with analytics and crash reporting, and the
 * app's AdManager. Mobile Ads initialization starts last. adsInitialized turns true only when its
 * completion callback runs, so code that reads the flag earlier sees false.
 */
package com.jalbenex.watermaker.ui;

import android.app.Application;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;
import com.jalbenex.watermaker.ad.AdManager;

import unnamed.Diagnosis;
import unnamed.EnumReport;
import unnamed.TelemetryStarter;

public class RemoverApp extends Application {

    /**
     * Assigned in onCreate, so getInstance returns null before the Application has been created.
     */
    private static RemoverApp instance;
    public static RemoverApp getInstance() {
        return instance;
    }
    /**
     * Stays false until MobileAds.initialize reports completion.
     */
    public boolean adsInitialized;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that any code called below that uses getInstance receives this object.
        instance = this;
        AudienceNetworkAds.initialize(this);
        Diagnosis.Builder builder = new Diagnosis.Builder();
        builder.withLogEnabled(true);
        builder.withDataSaleOptOut(false);
        builder.withCaptureUncaughtExceptions(true);
        builder.withIncludeBackgroundSessionsInMetrics(true);
        builder.withLogLevel(2);
        builder.withReport(EnumReport.ALL);
        builder.build(this, "YOUR_API_KEY");
        TelemetryStarter.start(this, "YOUR_APP_SECRET", Analytics.class, Crashes.class);
        Crashes.setEnabled(true);
        // Runs before Mobile Ads initialization has completed, so adsInitialized is still false at
        // this point.
        AdManager.getInstance().init(RemoverApp.this);

        // An empty builder gives default request settings, set before initialize is called.
        RequestConfiguration configuration = new RequestConfiguration.Builder().build();
        MobileAds.setRequestConfiguration(configuration);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                adsInitialized = true;
            }
        });
    }
}
