// Stand-in for an AppLovin SDK class (MaxAdPlacer) that ActionRunnable.kt names: plain, does nothing.
package com.applovin.mediation.nativeAds.adPlacer;

public class MaxAdPlacer {
    public static void IIILLlIi1IilI(MaxAdPlacer placer) {
    }
}
