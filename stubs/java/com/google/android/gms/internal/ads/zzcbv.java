// Stand-in for a Google Mobile Ads internal (ad request) that AsyncStep and ResourceHolder names: plain.
package com.google.android.gms.internal.ads;

public class zzcbv {
    public String I1IIilIii1l;
}
