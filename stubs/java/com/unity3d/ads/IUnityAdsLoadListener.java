// Stand-in for a Unity Ads type (IUnityAdsLoadListener) that merged classes name as a type: plain.
package com.unity3d.ads;

public interface IUnityAdsLoadListener {
}
