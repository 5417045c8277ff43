// Stand-in for a Unity Ads type (IUnityAdsInitializationListener) that merged classes name as a type: plain.
package com.unity3d.ads;

public interface IUnityAdsInitializationListener {
}
