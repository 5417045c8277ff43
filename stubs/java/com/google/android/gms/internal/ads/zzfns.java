// Stand-in for a Google Mobile Ads internal (ad config) that ResourceHolder names: plain.
package com.google.android.gms.internal.ads;

public class zzfns {
}
