// Stand-in for a Google Mobile Ads internal (service binder) that ResourceHolder names: plain.
package com.google.android.gms.internal.ads;

public class zzbhr {
}
