// Stand-in for a Google Mobile Ads internal that AsyncStep names (unnamed): plain.
package unnamed;

import com.google.android.gms.internal.ads.zzcbv;

public class Resolution {
    public RequestId id;
    public PendingResult result;
    public zzcbv context;
}
