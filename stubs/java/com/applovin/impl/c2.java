// Stand-in for an AppLovin SDK internal (com.applovin.impl.c2) that MenuItemClickListener names: plain, does nothing.
package com.applovin.impl;

import android.app.Activity;
import android.view.View;

import com.applovin.impl.sdk.ad.b;
import com.applovin.impl.sdk.l;

public class c2 {
    public static void ILIi1L11I1l(c2 host, b ad, l sdk, Activity activity, View view) {
    }
}
