// Stand-in for a Google Mobile Ads internal that ResourceHolder names (unnamed): plain.
package unnamed;

import com.google.android.gms.internal.ads.zzbhr;
import java.util.concurrent.Callable;

public class ConnectTask implements Callable<Object> {
    public ConnectTask(ResourceHolder owner, ServiceClient client, zzbhr service, OverlayRequest request, int kind, boolean flag) {
    }

    @Override
    public Object call() {
        return null;
    }
}
