// Stand-in for an AppLovin SDK class (AppLovinFullscreenActivity) that merged classes name: plain, does nothing.
package com.applovin.adview;

import com.applovin.impl.r2;

public class AppLovinFullscreenActivity {
    public static void i1iL1ILlll1lL(AppLovinFullscreenActivity activity, Long value) {
    }

    public static void IIILLlIi1IilI(AppLovinFullscreenActivity activity, r2 presenter) {
    }

    public static void i1lLLiILI(AppLovinFullscreenActivity activity) {
    }
}
