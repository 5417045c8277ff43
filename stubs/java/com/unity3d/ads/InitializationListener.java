// Stand-in for a Unity Ads type (InitializationListener) that merged classes name as a type: plain.
package com.unity3d.ads;

public interface InitializationListener {
}
