// Stand-in for the TopOn SDK under its relocated package (com.secmtp.sdk.interstitial.api.ATInterstitial): every load reports no fill.
package com.secmtp.sdk.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.secmtp.sdk.core.api.AdError;

public class ATInterstitial {
    private ATInterstitialListener listener;

    public ATInterstitial(Context context, String placementId) {
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onInterstitialAdLoadFail(AdError.noFill());
            }
        });
    }

    public boolean isAdReady() {
        return false;
    }

    // Nothing is loaded, so there is nothing to show.
    public void show(Activity activity) {
    }
}
