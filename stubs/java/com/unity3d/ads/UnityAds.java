// Stand-in for a Unity Ads class (UnityAds) that SwitchRunnable names for its show-completion state: plain.
package com.unity3d.ads;

public class UnityAds {
    public enum UnityAdsShowCompletionState {
        SKIPPED, COMPLETED
    }
}
