// Stand-in for a Google Mobile Ads internal that ResourceHolder names (unnamed): plain.
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.android.gms.internal.ads.zzcbv;

public class RequestStage {
    public ListenableFuture load(zzcbv request) {
        return null;
    }
}
