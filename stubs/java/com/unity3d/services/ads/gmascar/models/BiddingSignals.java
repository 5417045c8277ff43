// Stand-in for a Unity Ads internal (BiddingSignals) that MultiplexRunnable names as a type: plain.
package com.unity3d.services.ads.gmascar.models;

public class BiddingSignals {
}
