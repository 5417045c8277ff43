// Stand-in for a Google Mobile Ads internal that ResourceHolder names (unnamed): plain.
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public class OverlayRequest {
    public ListenableFuture result;
}
