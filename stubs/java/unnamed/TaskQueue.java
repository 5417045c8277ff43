// Stand-in for an OkHttp internal that DispatchRunnable names (unnamed): plain.
package unnamed;

public class TaskQueue {
}
