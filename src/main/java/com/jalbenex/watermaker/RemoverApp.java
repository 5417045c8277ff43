/*
 * Sets up process-wide state when the application starts. It stores itself in a static field, then
 * starts AudienceNetworkAds, Analytics and Crashes, and the AdsInitializer and ATSDK ad libraries.
 * It finishes by building an AdOpenManager. adReady turns true only when AdsInitializer reports
 * completion.
 */
package com.jalbenex.watermaker;

import android.app.Application;

import com.anythink.core.api.ATSDK;
import com.anythink.core.api.DeviceInfoCallback;
import com.facebook.ads.AudienceNetworkAds;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;
import com.jalbenex.watermaker.ad.topon.AdOpenManager;

import unnamed.AdConfig;
import unnamed.AdEvent;
import unnamed.AdEventListener;
import unnamed.AdManager;
import unnamed.AdsInitializer;
import unnamed.AnalyticsInitializer;

public class RemoverApp extends Application {


    /**
     * Assigned in onCreate, so getInstance returns null until the application object has been
     * created.
     */
    public static RemoverApp instance;

    /**
     * Starts false and is set true only by the AdEventListener callback below; nothing here resets
     * it.
     */
    public boolean adReady;
    /** When the last splash started; a splash within the remote skip interval goes straight on. */
    public long startTimeMillis;

    public static RemoverApp getInstance(){
        return instance;
    }
    public AdOpenManager adOpenManager;


    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        AudienceNetworkAds.initialize(this);

        AnalyticsInitializer.start(this,"YOUR_APP_CENTER_SECRET", Analytics.class, Crashes.class);
        Crashes.setEnabled(true);


        AdsInitializer.setConfig(new AdConfig.AdConfigBuilder()
                .build()
        );
        AdsInitializer.initialize(this, new AdEventListener() {
            @Override
            public void onComplete(AdEvent adEvent) {
                adReady = true;
            }
        });

        ATSDK.setNetworkLogDebug(false);
        ATSDK.init(this, "YOUR_TOPON_APP_ID", "YOUR_TOPON_APP_KEY");

        // The device info string passed to this callback is ignored.
        ATSDK.testModeDeviceInfo(this, new DeviceInfoCallback() {
            @Override
            public void deviceInfo(String s) {
            }
        });


        AdManager.getInstance().initialize(this);

        // Kept in a field so the AdOpenManager lives as long as the application.
        adOpenManager = new AdOpenManager(this);
    }


}
