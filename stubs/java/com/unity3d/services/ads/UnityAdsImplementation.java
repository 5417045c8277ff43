// Stand-in for a Unity Ads internal (UnityAdsImplementation) that SwitchRunnable names: plain, does nothing.
package com.unity3d.services.ads;

import com.unity3d.ads.IUnityAdsLoadListener;

public class UnityAdsImplementation {
    public static void IIILLlIi1IilI(IUnityAdsLoadListener listener, String placementId) {
    }
}
