// Stand-in for an AppLovin SDK internal (com.applovin.impl.mediation.b) that SwitchRunnable names: plain, does nothing.
package com.applovin.impl.mediation;

import com.applovin.impl.g3;

public class b {
    public static void i1lLLiILI(b target, g3 ad) {
    }
}
