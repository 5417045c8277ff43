// Stand-in for a Google Mobile Ads internal (ad info parcel) that AsyncStep names: plain.
package com.google.android.gms.ads.internal.client;

public class zzx {
}
