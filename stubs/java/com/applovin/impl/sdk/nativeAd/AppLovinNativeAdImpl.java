// Stand-in for an AppLovin SDK internal (AppLovinNativeAdImpl) that merged classes name: plain, does nothing.
package com.applovin.impl.sdk.nativeAd;

import com.applovin.impl.m5;

public class AppLovinNativeAdImpl {
    public static void IIiLLLI1IIi11(AppLovinNativeAdImpl ad) {
    }

    public static Object ILIi1L11I1l(Object callback, m5 response) {
        return null;
    }
}
