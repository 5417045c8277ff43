// Stand-in for a Unity Ads internal (SdkProperties) that merged classes name: plain, does nothing.
package com.unity3d.services.core.properties;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.InitializationListener;

public class SdkProperties {
    public static void IIILLlIi1IilI(InitializationListener listener, String message) {
    }

    public static void i1iL1ILlll1lL(IUnityAdsInitializationListener listener, String message) {
    }

    public static void iilLiILi(InitializationListener listener) {
    }
}
