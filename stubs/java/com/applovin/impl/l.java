// Stand-in for an AppLovin SDK internal (com.applovin.impl.l) that DialogDismissListener names: plain, does nothing.
package com.applovin.impl;

import android.content.DialogInterface;

public class l {
    public static void i1iL1ILlll1lL(l target, DialogInterface dialog) {
    }
}
