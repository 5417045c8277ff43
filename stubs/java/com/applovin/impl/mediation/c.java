// Stand-in for an AppLovin SDK internal (com.applovin.impl.mediation.c) that SwitchRunnable names: plain, does nothing.
package com.applovin.impl.mediation;

import com.applovin.impl.g3;

public class c {
    public static void i1lLLiILI(c target, g3 ad) {
    }
}
