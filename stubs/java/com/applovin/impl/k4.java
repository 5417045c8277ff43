// Stand-in for an AppLovin SDK internal (com.applovin.impl.k4) that SwitchRunnable names: plain, does nothing.
package com.applovin.impl;

import android.webkit.WebView;

public class k4 {
    public static void ILill1111LIIi(k4 target, String value) {
    }

    public static void IIILLlIi1IilI(k4 target, WebView webView) {
    }
}
