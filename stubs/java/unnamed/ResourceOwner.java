// Stand-in for a Google Mobile Ads internal that AsyncStep names (unnamed): plain.
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public class ResourceOwner {
    public Object pendingRequest;
    public Object lock;
    public Object executor;
    public Object loader;

    public ListenableFuture startTask(PendingResult result, RequestTask task) {
        return null;
    }
}
