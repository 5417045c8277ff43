// Stand-in for an AppLovin SDK class (MaxNativeAdView) that ActionRunnable.kt names: plain, does nothing.
package com.applovin.mediation.nativeAds;

public class MaxNativeAdView {
    public static void i1iL1ILlll1lL(MaxNativeAdView view) {
    }
}
