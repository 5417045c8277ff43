// Stand-in for a Google Mobile Ads internal (AdOverlayInfoParcel) that AsyncStep, ResourceHolder and TaskRunnable names: plain.
package com.google.android.gms.ads.internal.overlay;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

public class AdOverlayInfoParcel {
    public AdOverlayInfoParcel(zzc info, Object adClickListener, Object overlay, Object listener, VersionInfoParcel version,
            Object webView, Object adMetadata, Object tag) {
    }
}
