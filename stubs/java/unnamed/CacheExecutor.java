// Stand-in for an SDK internal that DispatchRunnable names (unnamed): plain.
package unnamed;

public class CacheExecutor {
    public Object pendingTasks;
    public Object currentTask;

    public void runNext() {
    }
}
