// Stand-in for a Unity Ads internal (AndroidWebViewContainer) that MultiModeAdapter names: plain, hands back the insets.
package com.unity3d.ads.adplayer;

import android.view.View;

public class AndroidWebViewContainer {
    public static <T> T i1iL1ILlll1lL(AndroidWebViewContainer container, View view, T insets) {
        return insets;
    }
}
