// Stand-in for an AppLovin SDK internal (com.applovin.impl.mediation.h) that SwitchRunnable names: plain, does nothing.
package com.applovin.impl.mediation;

public class h {
    public static void II1IlLi1iL(h target, Runnable task) {
    }
}
