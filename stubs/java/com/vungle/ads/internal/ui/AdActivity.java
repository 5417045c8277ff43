// Stand-in for a Vungle SDK internal (AdActivity) that MultiModeAdapter names: plain, hands back the insets.
package com.vungle.ads.internal.ui;

import android.view.View;

public class AdActivity {
    public static <T> T i1iL1ILlll1lL(AdActivity activity, View view, T insets) {
        return insets;
    }
}
