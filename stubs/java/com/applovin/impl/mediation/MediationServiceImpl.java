// Stand-in for an AppLovin SDK internal (MediationServiceImpl) that SwitchRunnable names: plain, does nothing.
package com.applovin.impl.mediation;

import com.applovin.mediation.MaxAd;

public class MediationServiceImpl {
    public static class b {
        public static void i1lLLiILI(b listener, MaxAd ad) {
        }
    }
}
