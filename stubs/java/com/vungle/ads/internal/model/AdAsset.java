// Stand-in for a Vungle SDK internal (AdAsset) that MultiplexRunnable names as a type: plain.
package com.vungle.ads.internal.model;

public class AdAsset {
}
