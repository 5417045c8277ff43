// Stand-in for a WorkManager internal (WorkForegroundRunnable) that TaskRunnable names (unnamed): plain.
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public class ForegroundWorkerHolder {
    public Worker worker;

    public interface Worker {
        ListenableFuture<?> getForegroundInfoAsync();
    }
}
