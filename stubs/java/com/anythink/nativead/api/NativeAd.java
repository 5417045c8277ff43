// Stand-in for the TopOn SDK (com.anythink.nativead.api.NativeAd): no ad ever loads, so no instance exists.
package com.anythink.nativead.api;

import android.view.View;

import com.anythink.core.api.ATAdInfo;

public class NativeAd {
    private NativeAd() {
    }

    public ATNativeMaterial getAdMaterial() {
        return null;
    }

    public ATAdInfo getAdInfo() {
        return null;
    }

    public void renderAdContainer(ATNativeAdView adView, View selfRenderView) {
    }

    public void prepare(ATNativeAdView adView, ATNativePrepareInfo info) {
    }

    public void clear(ATNativeAdView adView) {
    }

    public void destroy() {
    }
}
