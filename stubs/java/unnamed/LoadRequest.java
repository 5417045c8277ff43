// Stand-in for a Google Mobile Ads internal that AsyncStep names (unnamed): plain.
package unnamed;

import com.google.android.gms.ads.internal.client.zzm;
import com.google.android.gms.ads.internal.client.zzx;
import java.util.concurrent.Executor;

public class LoadRequest {
    public KeyHolder key;
    public RequestTask task;
    public zzm adRequest;
    public String adUnit;
    public Executor executor;
    public zzx adInfo;
    public RequestId requestId;

    public LoadRequest(KeyHolder key, RequestTask task, zzm adRequest, String adUnit, Executor executor, zzx adInfo, RequestId requestId) {
    }
}
