// Stand-in for an SDK internal that DispatchRunnable names (unnamed): plain.
package unnamed;

public class SerialExecutor {
    public Object target;
    public Object activeTask;

    public void scheduleNext() {
    }
}
