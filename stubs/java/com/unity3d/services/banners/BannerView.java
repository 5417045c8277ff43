// Stand-in for a Unity Ads class (BannerView) that ActionRunnable.kt names: plain, does nothing.
package com.unity3d.services.banners;

public class BannerView {
    public static void i1lLLiILI(BannerView view) {
    }
}
