// Stand-in for an SDK internal that DispatchRunnable and ResourceHolder names (unnamed): plain.
package unnamed;

import java.util.concurrent.Executor;

public class QueuedTask {
    public TaskQueue queue;

    public void executeOnExecutor(Executor executor) {
    }
}
