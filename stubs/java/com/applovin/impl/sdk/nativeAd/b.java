// Stand-in for an AppLovin SDK internal (com.applovin.impl.sdk.nativeAd.b) that SwitchRunnable names: plain, does nothing.
package com.applovin.impl.sdk.nativeAd;

public class b {
    public static void i1iL1ILlll1lL(b target, AppLovinNativeAdImpl ad) {
    }
}
