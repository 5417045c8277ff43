// Stand-in for an AppLovin adapter internal (AppLovinAdapterAdViewListener) that MultiplexRunnable names: plain, does nothing.
package com.applovin.mediation.adapters;

import com.applovin.sdk.AppLovinAd;

public class AppLovinAdapterAdViewListener {
    public static void i1lLLiILI(AppLovinAdapterAdViewListener listener, AppLovinAd ad) {
    }
}
