/*
 * Callbacks reporting either a loaded native ad or a load failure without details.
 */
package com.jalbenex.watermaker.ad.topon;

import com.anythink.nativead.api.NativeAd;

public interface NativeAdListener {
    void onAdLoaded(NativeAd nativeAd);
    void onAdLoadError();
}
