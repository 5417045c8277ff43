// Stand-in for a WorkManager internal (SettableFuture) that TaskRunnable names (unnamed): plain, keeps nothing.
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public class FutureSetter {
    public boolean setFuture(ListenableFuture<?> future) {
        return false;
    }
}
