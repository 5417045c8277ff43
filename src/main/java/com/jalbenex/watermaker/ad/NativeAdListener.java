/*
 * Callback interface with one hook that receives a NativeAd and one no-argument dismissal hook.
 */
package com.jalbenex.watermaker.ad;

import com.google.android.gms.ads.nativead.NativeAd;

public interface NativeAdListener {
    void onNativeAdLoaded(NativeAd nativeAd);

    void onAdDismissed();
}
