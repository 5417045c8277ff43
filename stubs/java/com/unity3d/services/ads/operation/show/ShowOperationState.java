// Stand-in for a Unity Ads internal (ShowOperationState) that SwitchRunnable names: plain, does nothing.
package com.unity3d.services.ads.operation.show;

import com.unity3d.ads.UnityAds;

public class ShowOperationState {
    public static void i1iL1ILlll1lL(ShowOperationState state, String placementId) {
    }

    public static void IlLL11iiiIlLL(ShowOperationState state, UnityAds.UnityAdsShowCompletionState completion) {
    }
}
