// Stand-in for a Google Mobile Ads internal that AsyncStep names (unnamed): plain.
package unnamed;

import com.google.android.gms.internal.ads.zzcbv;

public class RequestTask {
    public Object factory;

    public RequestTask(int kind, Factory factory, zzcbv context) {
    }
}
