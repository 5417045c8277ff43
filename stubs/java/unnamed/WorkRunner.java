// Stand-in for a WorkManager internal that ConfigHolder.kt names (unnamed): plain.
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public class WorkRunner {
    public ListenableFuture<?> startWork(int id) {
        return null;
    }
}
