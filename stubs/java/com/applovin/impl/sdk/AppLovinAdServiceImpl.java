// Stand-in for an AppLovin SDK internal (AppLovinAdServiceImpl) that MultiplexRunnable names: plain, does nothing.
package com.applovin.impl.sdk;

import com.applovin.impl.sdk.ad.b;
import com.applovin.sdk.AppLovinAdLoadListener;

public class AppLovinAdServiceImpl {
    public static void iilLiILi(AppLovinAdLoadListener listener, b ad) {
    }
}
