// Stand-in for a Google Mobile Ads internal (VersionInfoParcel) that AsyncStep names: plain.
package com.google.android.gms.ads.internal.util.client;

public class VersionInfoParcel {
    public VersionInfoParcel(int major, int minor, boolean isClientJar) {
    }
}
