// Stand-in for an OkHttp internal that DispatchRunnable names (unnamed): plain.
package unnamed;

import java.util.logging.Logger;

public class TaskQueueRunner {
    public static final Logger logger = Logger.getLogger(TaskQueueRunner.class.getName());
    public Backend backend;

    public QueuedTask awaitNextTask() {
        return null;
    }

    public static void runTask(TaskQueueRunner runner, QueuedTask task) {
    }

    public static class Backend {
        public Object executor;
    }
}
