// Stand-in for the TopOn SDK under its relocated package (com.secmtp.sdk.splashad.api.ATSplashAd): every load reports no fill.
package com.secmtp.sdk.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.secmtp.sdk.core.api.AdError;

public class ATSplashAd {
    private final ATSplashAdListener listener;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener, int fetchAdTimeout) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onNoAdError(AdError.noFill());
            }
        });
    }

    public boolean isAdReady() {
        return false;
    }

    // Nothing is loaded, so there is nothing to show.
    public void show(Activity activity, ViewGroup container) {
    }
}
