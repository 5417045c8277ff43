// Stand-in for a Unity Ads internal (BiddingBaseManager) that merged classes name: plain, does nothing.
package com.unity3d.services.ads.gmascar.managers;

import com.unity3d.services.ads.gmascar.models.BiddingSignals;

public class BiddingBaseManager {
    public static void i1lLLiILI(BiddingBaseManager manager, BiddingSignals signals) {
    }

    public static void i1iL1ILlll1lL(BiddingBaseManager manager, String token) {
    }

    public static void IIILLlIi1IilI(BiddingBaseManager manager) {
    }
}
