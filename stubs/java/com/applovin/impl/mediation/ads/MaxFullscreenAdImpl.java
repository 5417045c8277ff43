// Stand-in for an AppLovin SDK internal (MaxFullscreenAdImpl) that merged classes name: plain, does nothing.
package com.applovin.impl.mediation.ads;

import com.applovin.impl.g3;
import com.applovin.mediation.MaxAd;

public class MaxFullscreenAdImpl {
    public static void iLlll1lIIL(MaxFullscreenAdImpl ad, Long value) {
    }

    public static class b {
        public static void IlLL11iiiIlLL(b listener, MaxAd ad) {
        }

        public static void iilLiILi(b listener, g3 ad) {
        }
    }
}
