// Stand-in for a Vungle SDK internal (NativeAdPresenter) that DialogDismissListener names: plain, does nothing.
package com.vungle.ads.internal.presenter;

import android.content.DialogInterface;

public class NativeAdPresenter {
    public static void i1iL1ILlll1lL(NativeAdPresenter presenter, DialogInterface dialog) {
    }
}
