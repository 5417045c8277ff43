// Stand-in for an SDK internal that ConfigHolder.kt names (unnamed): plain.
package unnamed;

import java.util.concurrent.Executor;

public class StoreTask implements Runnable {
    public StoreTask(Executor executor, boolean flag, StoredMessage message, int kind) {
    }

    @Override
    public void run() {
    }
}
