// Stand-in for a Google Mobile Ads internal (overlay intent info) that AsyncStep names: plain.
package com.google.android.gms.ads.internal.overlay;

import android.content.Intent;

public class zzc {
    public zzc(Intent intent, Object listener) {
    }
}
