// Stand-in for an SDK internal (serial executor) that MultiplexRunnable names (unnamed): plain, schedules nothing.
package unnamed;

public class OrderedTaskQueue {
    public void scheduleNext() {
    }
}
