// Stand-in for an AppLovin SDK internal (com.applovin.impl.adview.a) that merged classes name: plain, does nothing.
package com.applovin.impl.adview;

import android.content.DialogInterface;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.applovin.sdk.AppLovinAd;

public class a {
    public static void i1lLLiILI(a view, MotionEvent event) {
    }

    public static void iILLIILii(a view, WebView webView) {
    }

    public static void iLlll1lIIL(a view, AppLovinAd ad) {
    }

    public static void IIiLLLI1IIi11(a view, DialogInterface dialog) {
    }
}
