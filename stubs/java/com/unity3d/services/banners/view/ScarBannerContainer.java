// Stand-in for a Unity Ads internal (ScarBannerContainer) that ActionRunnable.kt names: plain, does nothing.
package com.unity3d.services.banners.view;

public class ScarBannerContainer {
    public static void i1lLLiILI(ScarBannerContainer container) {
    }
}
